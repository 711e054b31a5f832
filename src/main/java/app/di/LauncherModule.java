package app.di;

/**
 * The launcher's module of home-screen parts: the pro status, the grid, the activity broker, the analytics
 * connection, the search index, the agenda, the layout spec, the host and instance registries, the icon
 * cache, the page indicator, the gestures, the feed payload, the event queue, the drag state, the
 * preferences service and the badge counter (LauncherModuleFactory builds it; nothing calls it yet).
 */
public final class LauncherModule {
    public final ApplicationConfig applicationConfig;
    public final ChildClickListener childClickListener;
    public final Timer timer;
    public final Connection connection;
    public final SearchIndex searchIndex;
    public final AgendaScreen agenda;
    public final LayoutSpec layoutSpec;
    public final HostRegistry hostRegistry;
    public final RegistryHolder registryHolder;
    public final IconCache iconCache;
    public final PageIndicator pageIndicator;
    public final GestureHandler gestureHandler;
    public final FeedItemBase.Payload payload;
    public final EventQueueProvider eventQueue;
    public final DragState dragState;
    public final PreferenceServices preferencesService;
    public final BadgeCounter badgeCounter;

    public LauncherModule(ApplicationConfig applicationConfig, ChildClickListener childClickListener, Timer timer, Connection connection, SearchIndex searchIndex, AgendaScreen agenda, LayoutSpec layoutSpec, HostRegistry hostRegistry, RegistryHolder registryHolder, IconCache iconCache, PageIndicator pageIndicator, GestureHandler gestureHandler, FeedItemBase.Payload payload, EventQueueProvider eventQueue, DragState dragState, PreferenceServices preferencesService, BadgeCounter badgeCounter) {
        this.applicationConfig = applicationConfig;
        this.childClickListener = childClickListener;
        this.timer = timer;
        this.connection = connection;
        this.searchIndex = searchIndex;
        this.agenda = agenda;
        this.layoutSpec = layoutSpec;
        this.hostRegistry = hostRegistry;
        this.registryHolder = registryHolder;
        this.iconCache = iconCache;
        this.pageIndicator = pageIndicator;
        this.gestureHandler = gestureHandler;
        this.payload = payload;
        this.eventQueue = eventQueue;
        this.dragState = dragState;
        this.preferencesService = preferencesService;
        this.badgeCounter = badgeCounter;
    }
}
