package app.di

import android.content.ComponentName

/** The launcher's own home activity, which the app list leaves out. */
object LauncherInfo {
    val component = ComponentName("dralalio.launcher", "dralalio.launcher.ui.HomeActivity")
}
