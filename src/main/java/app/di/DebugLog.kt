package app.di

import android.util.Log
import dralalio.launcher.core.LauncherApplication

/** The home screen's trace of its steps, written in debug builds only. */
object DebugLog {
    fun log(message: String) {
        if (LauncherApplication.debugMode) Log.d("Launcher", message)
    }
}
