package app.di;

/** Creates a ServiceBundle from components resolved in the given scope. */
public final class AppServicesFactory extends FactoryBase implements BinaryFunction {
    /**
     * Holds no state, so this one shared instance can serve every resolution.
     */
    public static final AppServicesFactory instance = new AppServicesFactory();

    public AppServicesFactory() {
        super(2);
    }

    @Override
    public Object apply(Object scope, Object paramsObj) {
        ComponentResolver r = (ComponentResolver) scope;
        ContainerParams params = (ContainerParams) paramsObj;
        // Arguments are evaluated left to right, so components are fetched in the order of the
        // ServiceBundle constructor's parameters.
        return new ServiceBundle(
            (LauncherConfig) r.get(TypeKey.of(LauncherConfig.class), null, null),
            (LocalStorage) r.get(TypeKey.of(LocalStorage.class), null, null),
            (CacheProvider) r.get(TypeKey.of(CacheProvider.class), null, null),
            (CommandStore) r.get(TypeKey.of(CommandStore.class), null, null),
            (FeatureFlags) r.get(TypeKey.of(FeatureFlags.class), null, null),
            (EventDispatcherConfig) r.get(TypeKey.of(EventDispatcherConfig.class), null, null),
            (EventBus) r.get(TypeKey.of(EventBus.class), null, null)
        );
    }
}
