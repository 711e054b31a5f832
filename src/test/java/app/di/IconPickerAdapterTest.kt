/*
 * Checks that TileScroller shows its hint view only while more tiles lie past the visible end.
 * After each submission, the RubberBandLayout holding the RecyclerView is measured and laid out at
 * 400 by 200. Then the main looper is idled so the adapter update and the scroller's reaction both
 * run. The scope uses Dispatchers.Main, which runs on that looper, and tearDown cancels it before
 * stopping Koin.
 */
package app.di

import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IconPickerAdapterTest {
    private val app = IconTestApps.app
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun scrollHintShowsWhileMoreTilesLieToTheEnd() {
        val packs = IconPackRegistry(app, app.getSharedPreferences("test", 0))
        val adapter = IconPickerAdapter(app, scope, packs)
        val band = dralalio.launcher.ui.RubberBandLayout(app)
        val list = RecyclerView(app).also { band.addView(it) }
        val hint = android.view.View(app)
        // Built only for its effect on the views; the test keeps no reference and afterwards reads
        // just the hint's visibility.
        TileScroller(list, adapter, scope, band, hint)
        fun show(count: Int) {
            // Row n gets the tile "icon_n" from the same pack, index n and a click handler that
            // does nothing.
            adapter.listener.submitRows((0 until count).map { IconPickerAdapter.ToastIconRow(Tile("com.example.pack", "icon_$it"), it, { _: Tile -> }, packs) })
            band.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY))
            band.layout(0, 0, 400, 200)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Two rows are expected to fit in 400 by 200, hiding the hint, while twenty must overflow
        // and show it.
        show(2)
        assertEquals(android.view.View.GONE, hint.visibility)
        show(20)
        assertEquals(android.view.View.VISIBLE, hint.visibility)
    }
}
