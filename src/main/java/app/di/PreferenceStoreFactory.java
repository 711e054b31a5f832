package app.di;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStoreFactory extends LambdaBase implements BinaryFunction {

    public static final PreferenceStoreFactory instance = new PreferenceStoreFactory();

    public PreferenceStoreFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        // If the first argument is not a ComponentResolver, this throws before any dependency is
        // resolved.
        final ComponentResolver resolver = (ComponentResolver) resolverObject;
        final ContainerParams params = (ContainerParams) paramsObject;
        // Nine dependencies resolve left to right in this order. Each cast must name the same
        // class as its key, because a mismatch shows only at runtime as ClassCastException.
        return new PreferenceStore(
            (StoreProvider) resolver.resolve(ClassKeys.keyOf(StoreProvider.class),         null, null),
            (ClipboardService) resolver.resolve(ClassKeys.keyOf(ClipboardService.class),   null, null),
            (SharedPreferences) resolver.resolve(ClassKeys.keyOf(SharedPreferences.class), null, null),
            (Context) resolver.resolve(ClassKeys.keyOf(Context.class),                     null, null),
            (Connection) resolver.resolve(ClassKeys.keyOf(Connection.class),               null, null),
            (CacheProvider) resolver.resolve(ClassKeys.keyOf(CacheProvider.class),         null, null),
            (MetricsProvider) resolver.resolve(ClassKeys.keyOf(MetricsProvider.class),     null, null),
            (BillingRepository) resolver.resolve(ClassKeys.keyOf(BillingRepository.class), null, null),
            (Listener) resolver.resolve(ClassKeys.keyOf(Listener.class),                   null, null)
        );
    }
}
