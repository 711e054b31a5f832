package dralalio.launcher.theming

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/** The colour laid over the wallpaper behind the home list. */
class BackgroundTintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var tintColor = 0
        private set
    private var animator: ValueAnimator? = null

    /** Changes the tint to [color], fading from the current one when [animate]. */
    fun setTint(color: Int, animate: Boolean) {
        animator?.cancel()
        if (!animate || !isAttachedToWindow) {
            tintColor = color
            invalidate()
            return
        }
        animator = ValueAnimator.ofObject(ArgbEvaluator(), tintColor, color).apply {
            addUpdateListener {
                tintColor = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(tintColor)
    }
}
