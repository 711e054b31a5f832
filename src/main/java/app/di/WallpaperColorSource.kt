package app.di

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.graphics.drawable.BitmapDrawable

/**
 * Where wallpaper colours come from when the system gives none: extraction from the wallpaper
 * image, and a cache of the results by wallpaper id.
 */
class WallpaperColorSource {
    val colorExtractor: (WallpaperManager) -> WallpaperColors? = { manager ->
        (manager.peekDrawable() as? BitmapDrawable)?.bitmap?.let { WallpaperColors.fromBitmap(it) }
    }
    val colorCache = HashMap<Int, WallpaperColorsLoader.Result>()
}
