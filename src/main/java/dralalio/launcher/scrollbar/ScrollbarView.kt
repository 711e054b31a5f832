package dralalio.launcher.scrollbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the home list and fades its content out under the status bar ([topFadeHeight]) and above
 * the bottom row ([bottomFadeHeight]); [dirtyFlags] bits 1 and 2 mark a changed top and bottom fade.
 * Its [offsetAnimation] moves the scrollbar between its rest place and [hiddenOffset].
 */
class ScrollbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var topFadeHeight = 0
    var topFadeEnabled = false
    var bottomFadeHeight = 0
    var bottomFadeEnabled = false
    var dirtyFlags = 0

    /** The scrollbar's offset while hidden. */
    var hiddenOffset = 0f

    /** Told each new scrollbar offset. */
    var onOffsetChanged: ((Float) -> Unit)? = null

    val offsetAnimation = OffsetAnimation()

    private val fadePaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
    private var topShader: Shader? = null
    private var bottomShader: Shader? = null

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (!topFadeEnabled && !bottomFadeEnabled) {
            super.dispatchDraw(canvas)
            return
        }
        if (dirtyFlags and 1 != 0) topShader = null
        if (dirtyFlags and 2 != 0) bottomShader = null
        dirtyFlags = 0
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        if (topFadeEnabled) {
            val shader = topShader ?: LinearGradient(0f, 0f, 0f, topFadeHeight.toFloat(), 0xFF000000.toInt(), 0, Shader.TileMode.CLAMP).also { topShader = it }
            fadePaint.shader = shader
            canvas.drawRect(0f, 0f, width.toFloat(), topFadeHeight.toFloat(), fadePaint)
        }
        if (bottomFadeEnabled) {
            val top = (height - bottomFadeHeight).toFloat()
            val shader = bottomShader ?: LinearGradient(0f, height.toFloat(), 0f, top, 0xFF000000.toInt(), 0, Shader.TileMode.CLAMP).also { bottomShader = it }
            fadePaint.shader = shader
            canvas.drawRect(0f, top, width.toFloat(), height.toFloat(), fadePaint)
        }
        canvas.restoreToCount(layer)
    }

    /** Moves the scrollbar offset from [start] to [end], at once when [snap] is set. */
    inner class OffsetAnimation {
        var start = 0f
        var end = 0f
        var snap = false
        var value = 0f
            private set
        private var animator: ValueAnimator? = null

        fun apply() {
            animator?.cancel()
            if (snap) {
                set(end)
                return
            }
            animator = ValueAnimator.ofFloat(start, end).apply {
                addUpdateListener { set(it.animatedValue as Float) }
                start()
            }
        }

        private fun set(offset: Float) {
            value = offset
            onOffsetChanged?.invoke(offset)
            invalidate()
        }
    }
}
