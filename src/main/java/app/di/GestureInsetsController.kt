package app.di

import android.graphics.Rect
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity

/**
 * Keeps the gesture-navigation back gesture off the scrollbar: on each layout pass it excludes the
 * end edge (the scrollbar's width, below the status bar) from the system gestures, within the
 * height the system allows. [insetsSource] is the list's own listener, which lays the list out.
 */
class GestureInsetsController(
    private val activity: HomeActivity,
    insetsSource: GridInsetsListener,
    private val layoutState: HomeLayoutState,
    private val navigator: ScreenNavigator,
    private val dialogs: DialogManager,
) : GridInsetsListener {
    init {
        layoutState.listeners.add(this)
    }

    override fun onLayoutChanged(state: HomeLayoutState) {
        val root = activity.rootView
        val view = (0 until root.childCount).map { root.getChildAt(it) }.firstOrNull { it is GestureInsetsView } as GestureInsetsView?
            ?: return
        val width = activity.resources.getDimensionPixelSize(R.dimen.scrollbar_width)
        val top = state.systemInsets.top
        // The system honours at most 200 dp of excluded height per edge.
        val bottom = minOf(state.rootHeight - state.systemInsets.bottom, top + (200 * state.density).toInt())
        val rtl = RtlState.isRtl
        val rect = if (rtl) Rect(0, top, width, bottom) else Rect(root.width - width, top, root.width, bottom)
        // While a dialog shows, the edge keeps its back gesture.
        view.excludedRects = if (navigator.isShown() && !dialogs.isDialogShowing()) listOf(rect) else emptyList()
    }
}
