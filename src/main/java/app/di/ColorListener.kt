package app.di

import android.app.WallpaperColors
import android.app.WallpaperManager

/** Passes the system's wallpaper-colour changes of the home screen to the LauncherConfig. */
class ColorListener(private val config: LauncherConfig) : WallpaperManager.OnColorsChangedListener {
    override fun onColorsChanged(colors: WallpaperColors?, which: Int) {
        if (which and WallpaperManager.FLAG_SYSTEM != 0) {
            config.onWallpaperColorsChanged(true, false, colors)
        }
    }
}
