package app.di

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.scrollbar.ScrollbarHandle
import dralalio.launcher.scrollbar.ScrollbarView
import dralalio.launcher.ui.HomeActivity

/**
 * The home list: puts ScreenNavigator's adapter in the activity's RecyclerView, hosts the screens
 * (the activity is the navigator's host and the home screen its next screen), pads the list by the
 * insets and moves the scrollbar handle with it.
 */
class GridController(
    val activity: HomeActivity,
    val recyclerView: RecyclerView,
    val scrollbarView: ScrollbarView,
    val scrollbarHandle: ScrollbarHandle,
    freshStart: Boolean,
    val navigator: ScreenNavigator,
    val layoutState: HomeLayoutState,
    private val scrollManager: ScrollManager,
    itemAnimator: SpringItemAnimator,
    private val screenMetrics: ScreenMetrics,
) {
    var topInset = 0
    var bottomInset = 0
    var startInset = 0
    var endInset = 0

    val dragHelper = ItemTouchHelper(navigator.scrollController)

    /** Where the list stands: the first row shown, and the scroll offset from the top in pixels. */
    val scroller = Scroller()

    private val screenListeners = ArrayList<RecyclerView.OnScrollListener>()

    /** The list follows the home screen's top padding (staying at its top when it was there) and the keyboard. */
    val insetsListener = object : GridInsetsListener {
        override fun onTopPaddingChanged() {
            val atTop = scroller.offset == 0
            applyInsets()
            if (atTop) recyclerView.scrollToPosition(0)
        }

        override fun onImeHeightChanged(state: HomeLayoutState) = applyInsets()
    }

    val host = object : ScreenHost() {
        override fun isReady(): Boolean =
            activity.layoutReady && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

        override fun refresh() {
            refreshPending = false
            navigator.currentScreen?.attach()
        }
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.itemAnimator = itemAnimator
        recyclerView.clipToPadding = false
        recyclerView.adapter = navigator.dataAdapter
        navigator.recyclerView = recyclerView
        dragHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = moveHandle()

            // The scrollbar comes down from its hidden place while the list moves and goes back once it rests.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) =
                moveScrollbar(if (newState == RecyclerView.SCROLL_STATE_IDLE) scrollbarView.hiddenOffset else 0f)
        })
        scrollbarHandle.onDrag = { fraction -> scrollTo(fraction) }
        scrollbarView.onOffsetChanged = { offset -> scrollbarHandle.translationY = offset }
        // The current screen's own scroll listeners (FeedItemBase.updateScrollManager) are added to the list.
        scrollManager.valueState.observe(activity) { listeners ->
            screenListeners.forEach { recyclerView.removeOnScrollListener(it) }
            screenListeners.clear()
            listeners?.filterIsInstance<RecyclerView.OnScrollListener>()?.forEach {
                screenListeners.add(it)
                recyclerView.addOnScrollListener(it)
            }
        }
        navigator.host = host
        if (navigator.nextScreen == null) {
            val palette = navigator.listeners
            navigator.nextScreen = DefaultScreen(null, palette.repository, palette.preferences, palette.analytics, palette.resources, palette.scheduler)
        }
        // A fresh start shows the home screen; a recreated activity keeps the screen it showed.
        if (freshStart || navigator.currentScreen == null) {
            if (!navigator.restoreScreen()) navigator.currentScreen.attach()
        }
    }

    fun firstVisiblePosition(): Int = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    /** Pads the list: the home screen's top padding, the system bars at the sides and the bottom row; dialogs hear of the new size. */
    fun applyInsets() {
        recyclerView.setPaddingRelative(startInset, maxOf(topInset, layoutState.topPadding), endInset, bottomInset)
        scrollbarHandle.setPaddingRelative(0, topInset, 0, bottomInset)
        for (observer in screenMetrics.observers.toList()) observer.onDimensionsChanged(screenMetrics)
        moveHandle()
    }

    fun scrollToTop() {
        recyclerView.stopScroll()
        recyclerView.scrollToPosition(0)
    }

    /** Scrolls to the item at [fraction] (0 top, 1 bottom) of the list. */
    fun scrollTo(fraction: Float) {
        val count = navigator.dataAdapter.itemCount
        if (count == 0) return
        (recyclerView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset((fraction.coerceIn(0f, 1f) * (count - 1)).toInt(), 0)
    }

    private fun moveScrollbar(offset: Float) {
        val animation = scrollbarView.offsetAnimation
        if (animation.end == offset) return
        animation.start = animation.value
        animation.end = offset
        animation.snap = false
        animation.apply()
    }

    /** Puts the handle where the list stands. */
    fun moveHandle() {
        val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
        scrollbarHandle.fraction = if (range > 0) scroller.offset.toFloat() / range else 0f
    }

    inner class Scroller {
        val position: Int get() = maxOf(0, firstVisiblePosition())
        val offset: Int get() = recyclerView.computeVerticalScrollOffset()
    }
}
