package app.di

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.View

/** Launch animations for activities started from a view or a context. */
object ActivityOptionsHelper {
    /** Grows the new activity out of [view]; null without a laid-out view. */
    fun fromView(view: View?): Bundle? =
        if (view == null || view.width == 0 || view.height == 0) null
        else ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.width, view.height).toBundle()

    /** The system's default launch animation. */
    fun fromContext(context: Context): Bundle? =
        ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
}
