package app.di

import android.content.SharedPreferences

/** The location the weather is shown for, and when it was last found. */
class LocationStore(private val preferences: SharedPreferences) {
    val location: String? get() = preferences.getString(KEY_LOCATION, null)
    val time: Long get() = preferences.getLong(KEY_TIME, 0L)

    fun clear() {
        preferences.edit().remove(KEY_LOCATION).remove(KEY_TIME).apply()
    }

    companion object {
        const val KEY_LOCATION = "dralalio.launcher.key.WEATHER_LOCATION"
        const val KEY_TIME = "dralalio.launcher.key.WEATHER_LOCATION_TIME"
    }
}
