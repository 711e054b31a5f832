package app.di;

/**
 * Binds a screen's selected row: the screen state, the home screen module, the icon resolver and the icon-pack preferences.
 */
public final class SelectionBinder {
    public final ScreenState screenState;
    public final HomeScreenHolder.HomeScreenModule homeScreenModule;
    public final IconResolver iconResolver;
    public final IconPackPrefs iconPackPrefs;

    public SelectionBinder(ScreenState screenState, HomeScreenHolder.HomeScreenModule homeScreenModule, IconResolver iconResolver, IconPackPrefs iconPackPrefs) {
        this.screenState = screenState;
        this.homeScreenModule = homeScreenModule;
        this.iconResolver = iconResolver;
        this.iconPackPrefs = iconPackPrefs;
    }
}
