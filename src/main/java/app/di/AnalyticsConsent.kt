/*
 * Gates Firebase analytics on a stored opt-in flag that defaults to off. The flag is cached at
 * construction and refreshed by a preference listener registered in init, which also switches
 * Firebase Analytics and Crashlytics collection to match. Events are logged only while the cached
 * flag is set and appConfig does not report analytics as blocked.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsConsent(
    context: Context,
    val preferences: SharedPreferences,
    val appConfig: LayoutHelper
) : SharedPreferences.OnSharedPreferenceChangeListener, Connection {

    /**
     * Cached so isCollectionEnabled avoids a preference read per event; only
     * onSharedPreferenceChanged updates it after construction.
     */
    private var analyticsEnabled = isAnalyticsEnabled()
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    init {
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // Changes to other keys in the same preferences are ignored, and a null key never matches.
        if (key == ANALYTICS_KEY) {
            val enabled = isAnalyticsEnabled()
            analyticsEnabled = enabled
            firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
            if (!enabled) {
                // Clear the analytics data collected so far once the user opts out.
                firebaseAnalytics.resetAnalyticsData()
            }

            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
        }
    }

    override fun isCollectionEnabled(): Boolean {
        // Example: a user who opted in while appConfig reports analytics as blocked gets false
        // here, so logEvent drops the event.
        return analyticsEnabled && !appConfig.isAnalyticsBlocked()
    }

    // Reading the instance id blocks, so it runs off the caller's thread.
    override suspend fun ensureInstanceId(): String {
        return withContext(Dispatchers.IO) {
            firebaseAnalytics.firebaseInstanceId
        }
    }

    override fun logEvent(name: String, params: Bundle?) {
        if (isCollectionEnabled()) {
            firebaseAnalytics.logEvent(name, params)
        }
    }

    override fun isAnalyticsEnabled(): Boolean {
        return preferences.getBoolean(ANALYTICS_KEY, false)
    }

    override fun setAnalyticsEnabled(enabled: Boolean) {
        preferences.putBoolean(ANALYTICS_KEY, enabled)
    }

    companion object {
        private const val ANALYTICS_KEY = "dralalio.launcher.key.ANALYTICS"
    }
}
