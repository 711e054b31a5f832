package app.di

import android.view.View
import android.widget.EdgeEffect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.ui.RubberBandLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Wires the picker's horizontal icon strip: the list shows the adapter's cells, the scroll hint
 * shows while more cells lie to the end (a tap on it scrolls on), and pulling past either end
 * stretches the rubber band.
 */
class TileScroller(
    private val recyclerView: RecyclerView,
    adapter: IconPickerAdapter,
    private val scope: CoroutineScope,
    private val rubberBand: RubberBandLayout,
    private val scrollHint: View,
) {
    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = updateHint()
        })
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateHintAfterLayout()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateHintAfterLayout()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateHintAfterLayout()
        })
        scrollHint.setOnClickListener { recyclerView.smoothScrollBy(recyclerView.width / 2, 0) }
        recyclerView.edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
            override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect = object : EdgeEffect(view.context) {
                override fun onPull(deltaDistance: Float, displacement: Float) {
                    val sign = if (direction == DIRECTION_LEFT) -1f else 1f
                    rubberBand.pull(sign * deltaDistance * view.width)
                }

                override fun onRelease() = rubberBand.release()
            }
        }
        updateHintAfterLayout()
    }

    private fun updateHint() {
        scrollHint.visibility = if (recyclerView.canScrollHorizontally(1)) View.VISIBLE else View.GONE
    }

    /** The list knows whether it can scroll only once its new cells are laid out; none after the sheet's scope ends. */
    private fun updateHintAfterLayout() {
        if (scope.isActive) recyclerView.post { updateHint() }
    }
}
