package app.di;

/**
 * The services bundled by ServiceBundleFactory for the checkout: wallpaper config, local storage, cache, the
 * dialog host, feature flags, the icon-pack registry and the event bus.
 */
public final class ServiceBundle {
    public final LauncherConfig launcherConfig;
    public final LocalStorage localStorage;
    public final CacheProvider cacheProvider;
    public final DialogManager dialogManager;
    public final FeatureFlags featureFlags;
    public final IconPackRegistry eventDispatcherConfig;
    public final EventBus eventBus;

    public ServiceBundle(LauncherConfig launcherConfig, LocalStorage localStorage, CacheProvider cacheProvider, DialogManager dialogManager, FeatureFlags featureFlags, IconPackRegistry eventDispatcherConfig, EventBus eventBus) {
        this.launcherConfig = launcherConfig;
        this.localStorage = localStorage;
        this.cacheProvider = cacheProvider;
        this.dialogManager = dialogManager;
        this.featureFlags = featureFlags;
        this.eventDispatcherConfig = eventDispatcherConfig;
        this.eventBus = eventBus;
    }
}
