/*
 * Carries nine dependencies in final fields that the constructor assigns once. It does no work of
 * its own: consumers read the coroutine scope, preferences, context and services straight from
 * these fields. Any code that builds it has to pass the arguments in constructor order.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

/** The store of the user's preferences and the services it reports to (PreferenceStoreFactory builds it). */
public final class PreferenceStore {
    public final CoroutineScope scope;
    /**
     * Despite its name, this field holds a ClipboardService.
     */
    public final ClipboardService remoteConfig;
    public final SharedPreferences preferences;
    public final Context context;
    public final Connection connection;
    public final CacheProvider cacheProvider;
    public final MetricsProvider metricsProvider;
    public final BillingRepository billingRepository;
    public final Listener listener;

    public PreferenceStore(CoroutineScope scope, ClipboardService remoteConfig, SharedPreferences preferences, Context context,
            Connection connection, CacheProvider cacheProvider, MetricsProvider metricsProvider,
            BillingRepository billingRepository, Listener listener) {
        this.scope = scope;
        this.remoteConfig = remoteConfig;
        this.preferences = preferences;
        this.context = context;
        this.connection = connection;
        this.cacheProvider = cacheProvider;
        this.metricsProvider = metricsProvider;
        this.billingRepository = billingRepository;
        this.listener = listener;
    }
}
