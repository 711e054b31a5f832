package app.di

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.ui.HomeActivity

/**
 * The home button and the launcher's comings and goings: when the home screen last started,
 * stopped and took a home press, and what going home does.
 */
class HomeButtonTracker(
    val activity: HomeActivity,
    val navigation: ScreenNavigator,
    val preferences: SharedPreferences,
    dialogs: DialogManager,
    prompt: DefaultLauncherPrompt,
    private val timer: Timer,
    private val layoutState: HomeLayoutState,
    private val context: Context,
) {
    var lastHomePress = 0L
    var lastStart = 0L
    var lastStop: Long? = null
    var started = false

    /** The dialogs shown over the home screen. */
    val overlays = Overlays(dialogs)

    /** The app list below the home screen's first rows. */
    val drawer = Drawer()

    /** The launcher opened from its own icon (a LAUNCHER intent). */
    val launcherHandler = LauncherHandler(prompt)

    /**
     * Goes home: the launcher's other screens close, an open dialog closes, the first screen shows
     * and, when [scrollToTop], the list goes back to its top.
     */
    fun goHome(scrollToTop: Boolean) {
        timer.finishOtherActivities()
        overlays.dialogs.hideDialog()
        navigation.restoreScreen()
        if (scrollToTop) activity.gridController.scrollToTop()
    }

    class Overlays(val dialogs: DialogManager) {
        fun isShowing(): Boolean = dialogs.isDialogShowing()
    }

    inner class Drawer {
        /** Open while the list is scrolled past the home screen's top padding. */
        fun isOpen(): Boolean = activity.gridController.scroller.offset > layoutState.topPadding - layoutState.systemInsets.top
    }

    inner class LauncherHandler(private val prompt: DefaultLauncherPrompt) {
        /** Opening the launcher from its icon while another app is the home app asks to make it the default. */
        fun onLauncherIntent() {
            if (!HomeSettings.isDefaultHome(context)) prompt.requestSetDefaultLauncher()
        }
    }
}
