package app.di

import android.content.SharedPreferences

/** Whether the device is rooted, as found or as the user said (DEVICE_ROOTED). */
class RootDetector(private val preferences: SharedPreferences) {
    val isRooted: Boolean get() = preferences.getBoolean(KEY, false)

    fun markRooted() {
        preferences.edit().putBoolean(KEY, true).apply()
    }

    companion object {
        const val KEY = "dralalio.launcher.key.DEVICE_ROOTED"
    }
}
