/*
 * Checks that wallpaper colours become a tint index, a title text colour and a dark-text flag, and
 * that results are reused per wallpaper. All three loaders share one WallpaperColorSource's
 * extractor and cache. That shared cache is why a loader told the wallpaper did not change, and
 * given no colours, returns the very object the first load produced.
 */
package app.di

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ColorSchemeTest {
    @After
    fun tearDown() = stopKoin()

    private fun colorsOf(color: Int): WallpaperColors {
        // A uniform 20x20 bitmap, so the extracted colours come from the one fill colour alone.
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        return WallpaperColors.fromBitmap(bitmap)
    }

    @Test
    fun wallpaperColoursGiveTintAndTextColourAndAreCachedPerWallpaper() {
        val manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication())
        val source = WallpaperColorSource()
        val red = WallpaperColorsLoader(manager, true, colorsOf(Color.rgb(230, 40, 30)), source.colorExtractor, source.colorCache).load()!!
        assertEquals(2, red.colors.tint)
        assertFalse(red.darkText)
        assertEquals(Color.WHITE, red.colors.titleText)
        // Without a wallpaper change the cached result of the same wallpaper is used.
        assertSame(red, WallpaperColorsLoader(manager, false, null, source.colorExtractor, source.colorCache).load())
        val yellow = WallpaperColorsLoader(manager, true, colorsOf(Color.rgb(250, 235, 60)), source.colorExtractor, source.colorCache).load()!!
        assertEquals(8, yellow.colors.tint)
        assertEquals(true, yellow.darkText)
    }
}
