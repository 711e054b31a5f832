/*
 * Holds service references in public final fields and has no behaviour. Which fields are filled
 * depends on the constructor used. Seven fields are set by both forms: context, scope,
 * preferences, databaseConfig, itemRepository, surveyDao and iconStore. Sixteen are set only by
 * the first form and ten only by the second, so a caller must know which form it holds before it
 * reads any other field.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

/**
 * The app's services in one bundle. The module has two definitions of it: AppServicesFactory's (23
 * services) and SessionBindingFactory's (17); each constructor keeps what its definition hands it and leaves the
 * other's fields null.
 */
public final class AppServices {
    public final Context context;
    public final CoroutineScope scope;
    /**
     * timer, userProfiles and networkMonitor come only from the first constructor; the second
     * leaves them null.
     */
    public final Timer timer;
    public final UserProfiles userProfiles;
    public final NetworkMonitor networkMonitor;
    /**
     * preferences through surveyDao are filled by both constructors.
     */
    public final SharedPreferences preferences;
    public final LaunchableActivities databaseConfig;
    public final ItemRepository itemRepository;
    public final SurveyDao surveyDao;
    /**
     * preferencesStore through resourceCache are set only in the first form.
     */
    public final PreferencesStore preferencesStore;
    public final CacheService cacheService;
    public final ItemConverter itemConverter;
    public final ErrorReporter errorReporter;
    public final ImageLoader imageLoader;
    public final SearchServices searchController;
    public final UserSession userSession;
    public final SaveSlotContext saveSlotContext;
    public final ResourceCache resourceCache;
    public final IconStore iconStore;
    /**
     * orderService through contextService are likewise first-form only.
     */
    public final OrderService orderService;
    public final LocaleProvider localeProvider;
    public final IconPackRegistry eventDispatcherConfig;
    public final ContextService contextService;
    /**
     * webSuggestionService through screenProvider come only from the second constructor; the first
     * leaves each of them null.
     */
    public final WebSuggestionService webSuggestionService;
    public final ClipboardService remoteConfig;
    public final ShortcutDao shortcutDao;
    public final ImageCache imageCache;
    public final ApplicationConfig applicationConfig;
    public final IconProvider iconProvider;
    public final Connection connection;
    public final ThemeProvider themeProvider;
    public final LauncherConfig launcherConfig;
    public final ScreenProvider screenProvider;

    /** AppServicesFactory's form. */
    public AppServices(Context context, CoroutineScope scope, Timer timer, UserProfiles userProfiles,
            NetworkMonitor networkMonitor, SharedPreferences preferences, LaunchableActivities databaseConfig,
            ItemRepository itemRepository, SurveyDao surveyDao, PreferencesStore preferencesStore,
            CacheService cacheService, ItemConverter itemConverter, ErrorReporter errorReporter,
            ImageLoader imageLoader, SearchServices searchController, UserSession userSession,
            SaveSlotContext saveSlotContext, ResourceCache resourceCache, IconStore iconStore,
            OrderService orderService, LocaleProvider localeProvider, IconPackRegistry eventDispatcherConfig,
            ContextService contextService) {
        // Stores each of its 23 arguments in the field of the same name, with no null checks, so a
        // null lookup result is kept as is.
        this.context = context;
        this.scope = scope;
        this.timer = timer;
        this.userProfiles = userProfiles;
        this.networkMonitor = networkMonitor;
        this.preferences = preferences;
        this.databaseConfig = databaseConfig;
        this.itemRepository = itemRepository;
        this.surveyDao = surveyDao;
        this.preferencesStore = preferencesStore;
        this.cacheService = cacheService;
        this.itemConverter = itemConverter;
        this.errorReporter = errorReporter;
        this.imageLoader = imageLoader;
        this.searchController = searchController;
        this.userSession = userSession;
        this.saveSlotContext = saveSlotContext;
        this.resourceCache = resourceCache;
        this.iconStore = iconStore;
        this.orderService = orderService;
        this.localeProvider = localeProvider;
        this.eventDispatcherConfig = eventDispatcherConfig;
        this.contextService = contextService;
        // Java needs every final field assigned in each constructor, hence these explicit nulls
        // for the ten second-form fields.
        this.webSuggestionService = null;
        this.remoteConfig = null;
        this.shortcutDao = null;
        this.imageCache = null;
        this.applicationConfig = null;
        this.iconProvider = null;
        this.connection = null;
        this.themeProvider = null;
        this.launcherConfig = null;
        this.screenProvider = null;
    }

    /** SessionBindingFactory's form. */
    public AppServices(Context context, CoroutineScope scope, WebSuggestionService webSuggestionService,
            SharedPreferences preferences, ClipboardService remoteConfig, ItemRepository itemRepository,
            ShortcutDao shortcutDao, SurveyDao surveyDao, ImageCache imageCache, LaunchableActivities databaseConfig,
            ApplicationConfig applicationConfig, IconProvider iconProvider, IconStore iconStore,
            Connection connection, ThemeProvider themeProvider, LauncherConfig launcherConfig,
            ScreenProvider screenProvider) {
        // Stores its 17 arguments with no checks; the sixteen first-form fields are nulled below.
        this.context = context;
        this.scope = scope;
        this.timer = null;
        this.userProfiles = null;
        this.networkMonitor = null;
        this.preferences = preferences;
        this.databaseConfig = databaseConfig;
        this.itemRepository = itemRepository;
        this.surveyDao = surveyDao;
        this.preferencesStore = null;
        this.cacheService = null;
        this.itemConverter = null;
        this.errorReporter = null;
        this.imageLoader = null;
        this.searchController = null;
        this.userSession = null;
        this.saveSlotContext = null;
        this.resourceCache = null;
        // iconStore is one of the seven fields both forms fill.
        this.iconStore = iconStore;
        this.orderService = null;
        this.localeProvider = null;
        this.eventDispatcherConfig = null;
        this.contextService = null;
        // Only this form fills these ten fields.
        this.webSuggestionService = webSuggestionService;
        this.remoteConfig = remoteConfig;
        this.shortcutDao = shortcutDao;
        this.imageCache = imageCache;
        this.applicationConfig = applicationConfig;
        this.iconProvider = iconProvider;
        this.connection = connection;
        this.themeProvider = themeProvider;
        this.launcherConfig = launcherConfig;
        this.screenProvider = screenProvider;
    }
}
