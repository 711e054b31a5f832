/*
 * Carries the thirteen dependencies the search screen is built from. The constructor stores each
 * one in a public final field, in parameter order. The fields are set only there, so the holder
 * itself never changes after it is built, though the objects it points to may.
 */
package app.di;

import dralalio.launcher.savesystem.Database;

/** What ScreenNavigator.refreshScreen builds the search screen (SearchSuggestionsPresenter) from, in its constructor's order. */
public final class SearchScreenDependencies {
    public final FeedItemBase.Payload repository;
    public final HistoryRepository preferences;
    /**
     * Field names do not follow their types: analytics holds a StringUtils and formatter holds a
     * SearchController, so go by the type when wiring.
     */
    public final StringUtils analytics;
    public final SuggestionProvider resources;
    public final PreferencesStore scheduler;
    public final SearchNavigator router;
    public final SearchController formatter;
    public final Timer clock;
    public final Database imageLoader;
    public final ThumbnailCache permissions;
    public final Notifier logger;
    public final LayoutHelper featureFlags;
    public final WebSuggestionService session;

    public SearchScreenDependencies(FeedItemBase.Payload repository, HistoryRepository preferences, StringUtils analytics, SuggestionProvider resources,
            PreferencesStore scheduler, SearchNavigator router, SearchController formatter, Timer clock, Database imageLoader,
            ThumbnailCache permissions, Notifier logger, LayoutHelper featureFlags, WebSuggestionService session) {
        // Each argument is stored as given, so a null argument stays null.
        this.repository = repository;
        this.preferences = preferences;
        this.analytics = analytics;
        this.resources = resources;
        this.scheduler = scheduler;
        this.router = router;
        this.formatter = formatter;
        this.clock = clock;
        this.imageLoader = imageLoader;
        this.permissions = permissions;
        this.logger = logger;
        this.featureFlags = featureFlags;
        this.session = session;
    }
}
