package app.di

import android.app.Activity
import java.lang.ref.WeakReference

/** Which home activity is resumed: the Timer's foreground state is true while one is. */
class ActivityStateTracker(private val timer: Timer) {
    /** The registered activity. */
    var source = Source(WeakReference(null))
        private set

    /** The resumed activity; null while none is. */
    var resumed: Activity? = null
        private set

    fun register(activity: Activity) {
        source = Source(WeakReference(activity))
    }

    fun update(activity: Activity?) {
        resumed = activity
        timer.getForegroundState().value = activity != null
    }

    class Source(private val activity: WeakReference<Activity>) {
        fun current(): Activity? = activity.get()
    }
}
