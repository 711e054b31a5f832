package dralalio.launcher.scrollbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** The home list's fast-scroll thumb along the end edge: it shows where the list stands, and dragging it scrolls the list. */
class ScrollbarHandle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99888888.toInt() }
    private val thumbHeight = 48 * resources.displayMetrics.density

    /** Where the list stands, 0 at the top and 1 at the bottom. */
    var fraction = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /** Told the fraction of the list the user dragged the thumb to. */
    var onDrag: ((Float) -> Unit)? = null

    private fun track(): Float = (height - paddingTop - paddingBottom - thumbHeight).coerceAtLeast(0f)

    override fun onDraw(canvas: Canvas) {
        val top = paddingTop + fraction * track()
        canvas.drawRoundRect(width * 0.25f, top, width * 0.75f, top + thumbHeight, width / 4f, width / 4f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val track = track()
                if (track > 0) onDrag?.invoke((event.y - paddingTop - thumbHeight / 2) / track)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
