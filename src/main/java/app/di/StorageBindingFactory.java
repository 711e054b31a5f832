package app.di;

import android.content.Context;
import android.content.SharedPreferences;

public final class StorageBindingFactory extends LambdaBase implements BinaryFunction {

    public static final StorageBindingFactory instance = new StorageBindingFactory();

    public StorageBindingFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        final ComponentResolver resolver = (ComponentResolver) resolverObject;
        final ContainerParams params = (ContainerParams) paramsObject;
        // Settings resolves first because its connection field feeds SessionManager. A null result
        // throws NullPointerException before the other dependencies are resolved.
        final SettingsModule.Settings settings = (SettingsModule.Settings) resolver.resolve(ClassKeys.keyOf(SettingsModule.Settings.class), null, null);
        // The connection comes from Settings, not from a Connection binding in the resolver.
        return new SessionManager(
            settings.connection,
            (StoreProvider) resolver.resolve(ClassKeys.keyOf(StoreProvider.class),         null, null),
            (ClipboardService) resolver.resolve(ClassKeys.keyOf(ClipboardService.class),   null, null),
            (Context) resolver.resolve(ClassKeys.keyOf(Context.class),                     null, null),
            (SharedPreferences) resolver.resolve(ClassKeys.keyOf(SharedPreferences.class), null, null),
            (CacheProvider) resolver.resolve(ClassKeys.keyOf(CacheProvider.class),         null, null)
        );
    }
}
