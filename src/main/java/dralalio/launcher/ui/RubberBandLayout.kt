package dralalio.launcher.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame whose content stretches like a rubber band when pulled past its end: the content
 * follows a damped share of the pull and springs back on release.
 */
class RubberBandLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var pulled = 0f

    /** Adds a pull of [distance] pixels (negative pulls to the start). */
    fun pull(distance: Float) {
        pulled += distance
        val limit = width / 4f
        val shown = limit * (pulled / (Math.abs(pulled) + limit))
        for (i in 0 until childCount) getChildAt(i).translationX = -shown
    }

    fun release() {
        pulled = 0f
        for (i in 0 until childCount) getChildAt(i).animate().translationX(0f).setDuration(200L).start()
    }
}
