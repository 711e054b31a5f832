/*
 * Carries the five values used to build the DefaultScreen, set once by the constructor; the field
 * named repository holds the screen's FeedItemBase.Payload.
 */
package app.di;

import android.content.SharedPreferences;
import android.content.res.Resources;

/** What ScreenNavigator.restoreScreen builds the DefaultScreen from. */
public final class DefaultScreenDependencies {
    public final FeedItemBase.Payload repository;
    public final SharedPreferences preferences;
    public final AnalyticsProvider analytics;
    public final Resources resources;
    public final Timer scheduler;

    /**
     * Arguments are stored in the order given, without checks.
     */
    public DefaultScreenDependencies(FeedItemBase.Payload repository, SharedPreferences preferences, AnalyticsProvider analytics, Resources resources, Timer scheduler) {
        this.repository = repository;
        this.preferences = preferences;
        this.analytics = analytics;
        this.resources = resources;
        this.scheduler = scheduler;
    }
}
