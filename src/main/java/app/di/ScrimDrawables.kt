package app.di

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.core.graphics.ColorUtils

/** The fading shades behind the system bars. */
object ScrimDrawables {
    /**
     * A gradient from [color] at the [gravity] edge to transparent, in [stops] steps that fall off
     * smoothly (alpha follows (1 - t)^2).
     */
    fun create(color: Int, stops: Int, gravity: Int): Drawable {
        val alpha = android.graphics.Color.alpha(color)
        val colors = IntArray(stops) { i ->
            val t = i / (stops - 1f)
            ColorUtils.setAlphaComponent(color, (alpha * (1 - t) * (1 - t)).toInt())
        }
        val orientation = if (gravity == Gravity.BOTTOM) GradientDrawable.Orientation.BOTTOM_TOP else GradientDrawable.Orientation.TOP_BOTTOM
        return GradientDrawable(orientation, colors)
    }
}
