package app.di;

import android.content.SharedPreferences;

/**
 * The state of the shortcuts shown on the home screen: the activity broker, the navigator, the preferences
 * and the analytics log it works with (ShortcutStoreFactory builds it; nothing calls it yet).
 */
public final class ShortcutState {
    public final Timer timer;
    public final ScreenNavigator navigator;
    public final SharedPreferences preferences;
    public final AnalyticsProvider analytics;

    public ShortcutState(Timer timer, ScreenNavigator navigator, SharedPreferences preferences, AnalyticsProvider analytics) {
        this.timer = timer;
        this.navigator = navigator;
        this.preferences = preferences;
        this.analytics = analytics;
    }
}
