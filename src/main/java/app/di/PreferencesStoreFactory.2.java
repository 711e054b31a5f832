package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds an EventQueueProvider, creating a fresh instance on every apply call.
 */
public final class PreferencesStoreFactory extends BaseFactory implements BinaryFunction {

    public static final PreferencesStoreFactory INSTANCE = new PreferencesStoreFactory();

    public PreferencesStoreFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        // Six dependencies resolve left to right in constructor order; a resolver result of the
        // wrong type fails its cast with ClassCastException.
        return new EventQueueProvider((Context) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Context.class), null, null), (SharedPreferences) ((ComponentResolver) componentResolver).resolve(TypeKey.of(SharedPreferences.class), null, null), (Clock) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Clock.class), null, null), (Codec) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Codec.class), null, null), (StoreProvider) ((ComponentResolver) componentResolver).resolve(TypeKey.of(StoreProvider.class), null, null), (Logger) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Logger.class), null, null));
    }
}
