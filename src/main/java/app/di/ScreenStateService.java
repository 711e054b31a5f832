package app.di;

/**
 * The service behind the home screen's state that ScreenStateServiceFactory wires: the sign-in kind, the
 * event listeners, the home lifecycle, the navigator, the action runner, the wallpaper config, error
 * and analytics reporting, the network client, the theme store, the icon-pack preferences and the
 * registry/analytics pair. (The value a screen shows is ScreenState.)
 */
public final class ScreenStateService {
    public final CredentialStore.Kind kind;
    public final EventListenerProvider eventListenerProvider;
    public final Timer timer;
    public final ScreenNavigator screenNavigator;
    public final ActionRunner actionRunner;
    public final LauncherConfig launcherConfig;
    public final ErrorReporter errorReporter;
    public final AnalyticsProvider analyticsProvider;
    public final NetworkClient networkClient;
    public final ThemeStore themeStore;
    public final IconPackPrefs iconPackPrefs;
    public final ConfigPair pair;

    public ScreenStateService(CredentialStore.Kind kind, EventListenerProvider eventListenerProvider, Timer timer, ScreenNavigator screenNavigator, ActionRunner actionRunner, LauncherConfig launcherConfig, ErrorReporter errorReporter, AnalyticsProvider analyticsProvider, NetworkClient networkClient, ThemeStore themeStore, IconPackPrefs iconPackPrefs, ConfigPair pair) {
        this.kind = kind;
        this.eventListenerProvider = eventListenerProvider;
        this.timer = timer;
        this.screenNavigator = screenNavigator;
        this.actionRunner = actionRunner;
        this.launcherConfig = launcherConfig;
        this.errorReporter = errorReporter;
        this.analyticsProvider = analyticsProvider;
        this.networkClient = networkClient;
        this.themeStore = themeStore;
        this.iconPackPrefs = iconPackPrefs;
        this.pair = pair;
    }
}
