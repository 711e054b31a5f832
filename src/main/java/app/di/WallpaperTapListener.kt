/*
 * Watches the home list's touches without consuming them. Every event passes through a
 * GestureDetector, and a single tap that lands on no row is forwarded to the wallpaper at its
 * screen position.
 */
package app.di

import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A tap on the home list where no row is goes to the wallpaper (LauncherConfig.sendTapCommand). */
class WallpaperTapListener(private val config: LauncherConfig, private val list: RecyclerView) :
    GestureDetector.SimpleOnGestureListener(), RecyclerView.OnItemTouchListener {
    private val detector = GestureDetector(list.context, this)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        // Returning false leaves every event to the list and its rows as usual.
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val token = list.windowToken
        // Without a window token the list is detached, so nothing is sent.
        if (token != null && list.findChildViewUnder(e.x, e.y) == null) {
            config.sendTapCommand(token, Point(e.rawX.toInt(), e.rawY.toInt()))
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
