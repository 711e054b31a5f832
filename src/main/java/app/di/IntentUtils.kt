package app.di

import android.content.Intent
import android.graphics.Rect
import android.view.View

/** Adds the flags an activity started from the launcher needs: its own task. */
fun Intent.addLaunchFlags(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

object IntentUtils {
    /** Adds the launch flags and sets the intent's source bounds to [view]'s place on screen. */
    @JvmStatic
    fun applySourceBounds(intent: Intent, view: View?) {
        intent.addLaunchFlags()
        intent.sourceBounds = view?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            Rect(location[0], location[1], location[0] + it.width, location[1] + it.height)
        }
    }
}
