package app.di

import android.content.SharedPreferences

/** The demo mode for showing the launcher (DEMO_MODE): started here, it stays on until cleared. */
class DemoManager(private val preferences: SharedPreferences) {
    val isRunning: Boolean get() = preferences.getBoolean(KEY, false)

    fun start() {
        preferences.edit().putBoolean(KEY, true).apply()
    }

    companion object {
        const val KEY = "dralalio.launcher.key.DEMO_MODE"
    }
}
