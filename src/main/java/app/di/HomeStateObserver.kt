package app.di

import androidx.lifecycle.Observer
import dralalio.launcher.ui.HomeActivity
import org.koin.core.component.get

/**
 * The floating button follows the home screen: kind 0 hears each new screen state (the screen
 * shown takes the button and gives its icon), kind 1 a change of the button's icon preference.
 */
class HomeStateObserver(private val activity: HomeActivity, private val kind: Int) : Observer<Any?> {
    private var screenWithFab: FeedItemBase? = null

    override fun onChanged(value: Any?) {
        val appearance = activity.get<AppearanceState>()
        val screen = activity.navigationState().currentScreen
        if (kind == 0 && screen !== screenWithFab) {
            screenWithFab?.onFabDetached(activity.largeFab)
            screenWithFab = screen
            screen?.onFabAttached(activity.largeFab)
        }
        appearance.showIconOf(screen)
    }
}
