package app.di

import android.view.View
import dralalio.launcher.ui.HomeActivity
import java.lang.ref.WeakReference

/**
 * Keeps the system bars' icons readable over the wallpaper while the home activity lives: when the
 * wallpaper controller switches to dark text, the bars take dark icons, and light ones again after.
 */
class StatusController(activity: HomeActivity, dependencies: StatusDependencies) {
    private val config = dependencies.config

    init {
        config.addListener(Listener(WeakReference(activity), config))
    }

    private class Listener(private val activity: WeakReference<HomeActivity>, private val config: LauncherConfig) : LauncherConfig.Listener {
        override fun onDarkTextChanged() {
            val activity = activity.get() ?: return
            if (activity.isDestroyed || !PlatformFeatures.supportsLightStatusBar) return
            val light = config.isDarkText
            activity.lightSystemBars = light
            val decorView = activity.window.decorView
            var flags = if (light) decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            if (PlatformFeatures.supportsLightNavigationBar) {
                flags = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
            decorView.systemUiVisibility = flags
        }
    }
}
