/*
 * Keeps the six values WidgetPreferencesFactory resolves, each in a public final field set once by
 * the constructor and never changed after.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/** The widgets' preferences and the services they are read with (WidgetPreferencesFactory builds it). */
public final class WidgetPreferences {
    public final Timer timer;
    public final Context context;
    public final SharedPreferences preferences;
    public final ClipboardService remoteConfig;
    public final ExecutorProvider executorProvider;
    public final Connection connection;

    /**
     * Arguments are stored in the order given; WidgetPreferencesFactory passes them by position,
     * so a change of order here must be matched there.
     */
    public WidgetPreferences(Timer timer, Context context, SharedPreferences preferences, ClipboardService remoteConfig,
            ExecutorProvider executorProvider, Connection connection) {
        this.timer = timer;
        this.context = context;
        this.preferences = preferences;
        this.remoteConfig = remoteConfig;
        this.executorProvider = executorProvider;
        this.connection = connection;
    }
}
