package app.di

import android.content.Context
import android.graphics.Rect
import android.view.View

/**
 * A full-size view under the home screen's others that keeps the system's edge gestures off the
 * places it is given (the scrollbar along the end edge), so dragging there scrolls the list
 * instead of going back.
 */
class GestureInsetsView(context: Context) : View(context) {
    var excludedRects: List<Rect> = emptyList()
        set(value) {
            field = value
            systemGestureExclusionRects = value
        }
}
