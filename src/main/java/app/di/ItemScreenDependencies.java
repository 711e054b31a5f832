package app.di;

/**
 * What ScreenNavigator.replaceScreen builds a ItemScreen from (BindingRegistry's SyncFactory
 * builds it). Slots 3 to 8 belong to types other areas write (IconPackRegistry, NetworkMonitor,
 * RetryPolicy, SingleDependencyProduct, CoroutineScope, DialogManager); they are passed on untouched.
 */
public final class ItemScreenDependencies {
    public final FeedItemBase.Payload repository;
    public final Timer preferences;
    public final Object analytics;
    public final Object resources;
    public final Object scheduler;
    public final Object router;
    public final Object formatter;
    public final Object clock;

    public ItemScreenDependencies(FeedItemBase.Payload repository, Timer preferences, Object analytics, Object resources, Object scheduler, Object router, Object formatter, Object clock) {
        this.repository = repository;
        this.preferences = preferences;
        this.analytics = analytics;
        this.resources = resources;
        this.scheduler = scheduler;
        this.router = router;
        this.formatter = formatter;
        this.clock = clock;
    }
}
