package app.di

import android.content.pm.LauncherApps

/** What the start-up coroutine needs from the activity that runs it. */
interface StartupRuntime {
    val iconPackPrefs: IconPackPrefs
    val launcher: LauncherApps
    val appProvider: UserProfiles
}
