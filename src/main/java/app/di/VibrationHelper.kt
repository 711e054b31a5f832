package app.di

import android.content.Context
import android.os.Vibrator
import android.view.View

/** The device's vibrator, and whether haptic feedback can be felt. */
class VibrationHelper(context: Context) {
    @JvmField val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)

    /** false without a vibrator; else whether [view] gives haptic feedback, null when there is no view to ask. */
    fun checkSupport(view: View?): Boolean? = when {
        vibrator == null || !vibrator.hasVibrator() -> false
        view == null -> null
        else -> view.isHapticFeedbackEnabled
    }
}
