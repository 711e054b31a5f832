package app.di

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.os.Build
import androidx.core.graphics.ColorUtils

/**
 * Reads the home-screen wallpaper's colours: the [wallpaperColors] given, else the system's, else
 * those extracted from the image. Unless [darkTextGlobal] (the wallpaper itself changed), a result
 * cached for the same wallpaper is reused.
 */
class WallpaperColorsLoader(
    private val wallpaperManager: WallpaperManager,
    private val darkTextGlobal: Boolean,
    private val wallpaperColors: WallpaperColors?,
    private val colorExtractor: (WallpaperManager) -> WallpaperColors?,
    private val colorCache: MutableMap<Int, Result>,
) {
    data class Result(val colors: ColorScheme, val darkText: Boolean, val darkBackground: Boolean)

    /** Null when no colours can be had. */
    fun load(): Result? {
        val id = if (Build.VERSION.SDK_INT >= 24) wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM) else 0
        if (!darkTextGlobal && wallpaperColors == null) {
            colorCache[id]?.let { return it }
        }
        val colors = wallpaperColors
            ?: runCatching { wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM) }.getOrNull()
            ?: runCatching { colorExtractor(wallpaperManager) }.getOrNull()
            ?: return null
        val primary = colors.primaryColor.toArgb()
        val flags = if (Build.VERSION.SDK_INT >= 31) {
            // HINT_SUPPORTS_DARK_TEXT = 1, HINT_SUPPORTS_DARK_THEME = 2: the same bits as the scheme's flags
            colors.colorHints and 3
        } else if (ColorUtils.calculateLuminance(primary) > 0.5) 1 else 2
        val scheme = ColorScheme.of(primary, flags) ?: return null
        return Result(scheme, flags and 1 != 0, flags and 2 != 0).also { colorCache[id] = it }
    }
}
