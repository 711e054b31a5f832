package app.di;

/**
 * The search controller of the launcher screen's host, over the companion app's search (PreferencesStore) and
 * the search history (SearchServicesFactory builds it).
 */
public final class SearchServices {
    public final LauncherScreen.Host host;
    public final PreferencesStore preferencesStore;
    public final HistoryService historyService;

    public SearchServices(LauncherScreen.Host host, PreferencesStore preferencesStore, HistoryService historyService) {
        this.host = host;
        this.preferencesStore = preferencesStore;
        this.historyService = historyService;
    }
}
