package app.di

import android.content.SharedPreferences
import java.util.UUID

/** The usage reports: when the last one was sent, and the anonymous id they are sent under. */
class UsageReportService(private val preferences: SharedPreferences) {
    var lastReportTime: Long
        get() = preferences.getLong(KEY_LAST_REPORT, 0L)
        set(value) = preferences.edit().putLong(KEY_LAST_REPORT, value).apply()

    /** Made on first use and kept. */
    val usageId: String
        get() = preferences.getString(KEY_USAGE_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_USAGE_ID, it).apply() }

    companion object {
        const val KEY_LAST_REPORT = "dralalio.launcher.key.USAGE_REPORT_LAST_TIME"
        const val KEY_USAGE_ID = "dralalio.launcher.key.USAGE_ID"
    }
}
