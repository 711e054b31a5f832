package app.di

import dralalio.launcher.core.LauncherApplication

/** Facts about this build of the app. */
class AppInfo(@JvmField val isDebug: Boolean = LauncherApplication.debugMode) {
    companion object
}
