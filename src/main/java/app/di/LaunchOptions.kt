package app.di

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.View

/** The ActivityOptions an activity is started with. */
object LaunchOptions {
    /** Opens the new activity from [view]'s bounds; null without a view. */
    @JvmStatic
    fun fromView(view: View?): Bundle? {
        if (view == null) return null
        return ActivityOptions.makeClipRevealAnimation(view, 0, 0, view.width, view.height).toBundle()
    }

    /** The default animation for a start from [context]. */
    @JvmStatic
    fun fromContext(context: Context): Bundle? =
        ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
}
