package app.di

import android.content.SharedPreferences
import org.koin.core.component.get

/** The choice made in the "Text color on wallpaper" dialog: the mode is stored and applied. */
internal class WallpaperColorSwitch(
    private val controller: WallpaperController,
    private val previousMode: Int,
) : (Int, Boolean) -> Unit {
    override fun invoke(mode: Int, checked: Boolean) {
        if (mode == previousMode) return
        controller.get<SharedPreferences>().edit().putInt("dralalio.launcher.key.DARK_TEXT_MODE", mode).apply()
        controller.setDarkTextMode(mode)
    }
}
