package app.di

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

/** Hands the touches on a view to its gesture detector; the view still gets them for its clicks. */
class GestureTouchListener(private val detector: GestureDetectorCompat) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return false
    }
}
