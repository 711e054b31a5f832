package app.di

import java.lang.ref.WeakReference

/**
 * Brings an activity held weakly up to date with a new theme: the home activity only when forced
 * (the Timer restarts it otherwise), any other one always.
 */
class Refresher {
    companion object {
        /** [recreate] recreates the activity at once instead of letting it apply the change its own way. */
        @JvmStatic
        fun refresh(refresher: Refresher, activity: WeakReference<RequestingActivity>, recreate: Boolean, force: Boolean) {
            val target = activity.get() ?: return
            if (target.isFinishing || target.isDestroyed) return
            when {
                recreate -> target.recreate()
                force || target !is dralalio.launcher.ui.HomeActivity -> target.applyThemeChange()
            }
        }
    }
}
