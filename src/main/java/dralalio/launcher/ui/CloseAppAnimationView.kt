package dralalio.launcher.ui

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.di.AppListRow
import app.di.GestureNavContract

/**
 * The close-app animation: when the system closes an app by the home gesture, this view tells it
 * where the app's row is on the home list (or the middle of the screen when the row is not shown),
 * then fades out and goes back to the activity's pool.
 */
class CloseAppAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var activity: HomeActivity
    lateinit var contract: GestureNavContract

    fun start() {
        contract.sendEndPosition(targetPosition())
        alpha = 1f
        animate().alpha(0f).setDuration(DURATION).withEndAction { dismiss() }.start()
    }

    /** Where the closing app's row is on screen. */
    private fun targetPosition(): RectF {
        val list = activity.gridController.recyclerView
        val items = activity.navigationState().dataAdapter.items
        val index = items.indexOfFirst { it is AppListRow && it.intent.component?.packageName == contract.key.filter.packageName }
        val row: View? = if (index >= 0) list.findViewHolderForAdapterPosition(index)?.itemView else null
        if (row == null) {
            val root = activity.rootView
            return RectF(root.width / 2f, root.height / 2f, root.width / 2f, root.height / 2f)
        }
        val location = IntArray(2)
        row.getLocationOnScreen(location)
        return RectF(location[0].toFloat(), location[1].toFloat(), (location[0] + row.height).toFloat(), (location[1] + row.height).toFloat())
    }

    /** Ends the animation: the view leaves the screen and waits in the pool for the next one. */
    fun dismiss() {
        animate().cancel()
        val parent = parent as? android.view.ViewGroup ?: return
        parent.removeView(this)
        activity.closeAppViews.pools.get(dralalio.launcher.R.layout.close_app_animation_view)?.release(this)
    }

    companion object {
        private const val DURATION = 250L
    }
}
