package app.di;

import android.content.SharedPreferences;

/** Creates a ShortcutState from components resolved in the given scope. */
public final class ShortcutStoreFactory extends FactoryBase implements BinaryFunction {
    /**
     * One shared instance; the class keeps no fields.
     */
    public static final ShortcutStoreFactory instance = new ShortcutStoreFactory();

    public ShortcutStoreFactory() {
        super(2);
    }

    @Override
    public Object apply(Object scope, Object paramsObj) {
        ComponentResolver r = (ComponentResolver) scope;
        ContainerParams params = (ContainerParams) paramsObj;
        // Each cast checks the resolved object at that argument. A mismatch throws
        // ClassCastException, and no ShortcutState is built.
        return new ShortcutState(
            (Codec) r.get(TypeKey.of(Codec.class), null, null),
            (ScreenNavigator) r.get(TypeKey.of(ScreenNavigator.class), null, null),
            (SharedPreferences) r.get(TypeKey.of(SharedPreferences.class), null, null),
            (AnalyticsProvider) r.get(TypeKey.of(AnalyticsProvider.class), null, null)
        );
    }
}
