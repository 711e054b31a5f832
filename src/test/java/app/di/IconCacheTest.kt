/*
 * Draws icons through IconCache.getIconBitmap with native graphics so real pixels can be read
 * back. It also checks that ThemeColorLoader adds its entry to the icon pack list. The
 * collaborators are built by hand in field order: IconRepository takes the cache and the registry,
 * and IconPackPrefs takes the repository. Apps and packs come from IconTestApps, which registers
 * them with Robolectric's package manager.
 */
package app.di

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.os.Process
import dralalio.launcher.R
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconCacheTest {
    private val app = IconTestApps.app
    private val packs = IconPackRegistry(app, app.getSharedPreferences("test", 0))
    /**
     * The pixel coordinates below assume 48-pixel bitmaps, matching this argument.
     */
    private val cache = IconCache(app, UserProfiles(app), packs, 48)
    private val repository = IconRepository(cache, packs, IconStore())
    private val prefs = IconPackPrefs(app, repository)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun excludedPackagesKeepTheirShortcutIconWithoutTheAppBadge() {
        val shortcut = app.getDrawable(R.drawable.ic_block_white_24dp)!!
        IconTestApps.installApp("rk.android.app.shortcutmaker", "rk.android.app.shortcutmaker.Main", R.drawable.ic_pen_tool)
        IconTestApps.installApp("com.example.mail", "com.example.mail.Main", R.drawable.ic_pen_tool)
        val config = LaunchableActivities(app)
        // Each request uses "<pkg>.Main" as the class and passes the same shortcut drawable, so
        // only the package differs between the two calls.
        fun render(pkg: String) = cache.getIconBitmap(shortcut, IconRequestInfo(null, 0, pkg, "$pkg.Main", 2, "Label"), null, null, config, false)
        val size = 48
        // Samples the pixel at (37, 37), 11 pixels in from the bottom-right edge, where a badge
        // would cover the white shortcut drawing.
        val corner = { b: Bitmap -> b.getPixel(size - 11, size - 11) }
        // The excluded package gets no badge, so the corner stays white.
        assertEquals(Color.WHITE, corner(render("rk.android.app.shortcutmaker")))
        // Other apps' shortcuts get the app's icon in the corner.
        assertTrue(corner(render("com.example.mail")) != Color.WHITE)
    }

    @Test
    fun aTallIconIsDrawnNarrowerInTheMiddleOfItsSquare() {
        // The 24-by-48 shape keeps its 1:2 ratio. At full height it covers only about x 12 to 36
        // of the 48-pixel square.
        val tall = ShapeDrawable().apply { intrinsicWidth = 24; intrinsicHeight = 48; paint.color = Color.RED }
        val bitmap = cache.getIconBitmap(tall, IconRequestInfo(null, 0, "com.example.mail", "com.example.mail.Main", 1, "Label"), null, null, LaunchableActivities(app), false)
        // The centre (24, 24) falls inside the red shape, while x = 4 lies in the empty side
        // margin and must stay transparent.
        assertEquals(Color.RED, bitmap.getPixel(24, 24))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(4, 24))
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun themeColourOptionJoinsThePackListAtItsSlot() {
        IconTestApps.installPack("com.example.pack", "Round Pack", emptyMap())
        // The Unconfined dispatcher starts load on this thread, and idling the main looper lets
        // any work it posted finish before getCompleted, which throws otherwise.
        val result = CoroutineScope(Dispatchers.Unconfined).async { ThemeColorLoader(android.view.ContextThemeWrapper(app, R.style.Theme_Launcher), 0, prefs).load() }
        shadowOf(Looper.getMainLooper()).idle()
        val items = result.getCompleted() as List<*>
        assertEquals(0xFF1565C0.toInt(), (items[0] as ThemeColor).colors.foreground)
        // The theme colour item must sit at index 0, ahead of the installed pack, in the prefs'
        // current list.
        assertEquals(listOf(items[0], IconPackInfo("Round Pack", "com.example.pack")), prefs.state.currentItems())
    }
}
