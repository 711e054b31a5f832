package app.di

import android.os.Bundle

/** The app's analytics: events go out only with the user's consent. */
interface Connection {
    fun isCollectionEnabled(): Boolean

    suspend fun ensureInstanceId(): String

    fun logEvent(name: String, params: Bundle? = null)

    fun isAnalyticsEnabled(): Boolean

    fun setAnalyticsEnabled(enabled: Boolean)
}
