package app.di;

/**
 * The user's home-screen service: the home screen module, the row layouts, the layout spec, the settings, the grid metrics and the analytics it reports to.
 */
public final class UserService {
    public final HomeScreenHolder.HomeScreenModule homeScreenModule;
    public final ViewConfig viewConfig;
    public final LayoutSpec layoutSpec;
    public final HomeListController settingsRepository;
    public final ChildClickListener childClickListener;
    public final AnalyticsProvider analyticsProvider;

    public UserService(HomeScreenHolder.HomeScreenModule homeScreenModule, ViewConfig viewConfig, LayoutSpec layoutSpec, HomeListController settingsRepository, ChildClickListener childClickListener, AnalyticsProvider analyticsProvider) {
        this.homeScreenModule = homeScreenModule;
        this.viewConfig = viewConfig;
        this.layoutSpec = layoutSpec;
        this.settingsRepository = settingsRepository;
        this.childClickListener = childClickListener;
        this.analyticsProvider = analyticsProvider;
    }
}
