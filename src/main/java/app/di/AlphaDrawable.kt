package app.di

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import kotlin.math.roundToInt

/** [drawable] drawn at an opacity of [alpha] (0 to 1). */
class AlphaDrawable(drawable: Drawable, alpha: Float) : DrawableWrapper(drawable) {
    init {
        setAlpha((alpha * 255).roundToInt())
    }
}
