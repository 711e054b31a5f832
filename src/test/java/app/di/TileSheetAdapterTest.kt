package app.di

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.purchase.BillingServiceStandIn
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TileSheetAdapterTest {
    private val app = IconTestApps.app
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun listsThePacksTilesAndATapPicksTheIcon() {
        val mail = IconTestApps.installApp("com.example.mail", "com.example.mail.Main", R.drawable.ic_pen_tool)
        val maps = IconTestApps.installApp("com.example.maps", "com.example.maps.Main", R.drawable.ic_pen_tool)
        IconTestApps.installPack("com.example.pack", "Round Pack", mapOf(mail.componentName to R.drawable.ic_block_white_24dp, maps.componentName to R.drawable.ic_done_24dp))
        val prefs = app.getSharedPreferences("test", 0)
        val packs = EventDispatcherConfig(app, prefs)
        val iconPrefs = IconPackPrefs(app, IconRepository(IconCache(app, ActivityInfoSource(app), packs, 48), packs, IconStore()))
        val dialogs = DialogManagerImpl(app, scope, DialogLayout(app))
        val config = WallpaperController(scope, app, prefs, GlobalContext.get().get(), WallpaperColorSource(), ContextService(app), DialogRegistry())
        val sheet = TileSheetAdapter(app, scope, iconPrefs, config, null, null, dialogs, FeatureFlags(ApplicationConfig(BillingServiceStandIn())), packs)
        sheet.items.add(TileSheetAdapter.TileListItem())
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); adapter = sheet }
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 1000)
            shadowOf(Looper.getMainLooper()).idle()
        }
        layout()
        val tiles = IconPackInfo("Round Pack", "com.example.pack").tiles(app)
        var picked: Tile? = null
        sheet.showTiles(null, tiles) { picked = it }
        layout()
        val strip = list.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(2, strip.childCount)
        val cell = strip.getChildAt(1)
        val icon = cell.findViewById<ImageView>(R.id.icon_image_view)!!
        repeat(50) { if (icon.drawable == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        cell.performClick()
        assertEquals(tiles[1], picked)
    }
}
