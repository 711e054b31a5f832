package app.di

import android.content.SharedPreferences

/** The home screen's weather: the tip turns it on. */
class WeatherController(private val prefs: SharedPreferences) {
    fun show() {
        prefs.edit().putBoolean(WEATHER_ENABLED, true).apply()
    }

    companion object {
        const val WEATHER_ENABLED = "dralalio.launcher.key.WEATHER_ENABLED"
    }
}
