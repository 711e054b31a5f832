package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds an EventQueueProvider, creating a fresh instance on every apply call.
 */
public final class PreferencesStoreFactory extends Lambda implements Function2 {

    public static final PreferencesStoreFactory INSTANCE = new PreferencesStoreFactory();

    public PreferencesStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        // Six dependencies resolve left to right in constructor order; a resolver result of the
        // wrong type fails its cast with ClassCastException.
        return new EventQueueProvider((Context) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Clock) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (Codec) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Codec.class), null, null), (StoreProvider) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(StoreProvider.class), null, null), (Logger) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
