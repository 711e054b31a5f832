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
    fun listsThePacksTilesAndATapPicksOne() {
        val mail = IconTestApps.installApp("com.example.mail", "com.example.mail.Main", R.drawable.ic_pen_tool)
        val maps = IconTestApps.installApp("com.example.maps", "com.example.maps.Main", R.drawable.ic_pen_tool)
        IconTestApps.installPack("com.example.pack", "Round Pack", mapOf(mail.componentName to R.drawable.ic_block_white_24dp, maps.componentName to R.drawable.ic_done_24dp))
        val packs = EventDispatcherConfig(app, app.getSharedPreferences("test", 0))
        val tiles = IconPackInfo("Round Pack", "com.example.pack").tiles(app)
        var picked: Tile? = null
        val adapter = IconPickerAdapter(app, scope, packs)
        adapter.listener.submitRows(tiles.mapIndexed { i, tile -> IconPickerAdapter.ToastIconRow(tile, i, { t: Tile -> picked = t }, packs) })
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app, RecyclerView.HORIZONTAL, false); this.adapter = adapter }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 200)
        assertEquals(2, list.childCount)

        val cell = list.getChildAt(1)
        val icon = cell.findViewById<ImageView>(R.id.icon_image_view)!!
        repeat(50) { if (icon.drawable == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertNotNull(icon.drawable)
        cell.performClick()
        assertEquals(tiles[1], picked)
        cell.performLongClick()
        assertEquals("Icon " + tiles[1].textRes.substringAfter("_"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scrollHintShowsWhileMoreTilesLieToTheEnd() {
        val packs = EventDispatcherConfig(app, app.getSharedPreferences("test", 0))
        val adapter = IconPickerAdapter(app, scope, packs)
        val band = dralalio.launcher.ui.RubberBandLayout(app)
        val list = RecyclerView(app).also { band.addView(it) }
        val hint = android.view.View(app)
        TileScroller(list, adapter, scope, band, hint)
        fun show(count: Int) {
            adapter.listener.submitRows((0 until count).map { IconPickerAdapter.ToastIconRow(Tile("com.example.pack", "icon_$it"), it, { _: Tile -> }, packs) })
            band.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY))
            band.layout(0, 0, 400, 200)
            shadowOf(Looper.getMainLooper()).idle()
        }
        show(2)
        assertEquals(android.view.View.GONE, hint.visibility)
        show(20)
        assertEquals(android.view.View.VISIBLE, hint.visibility)
    }
}
