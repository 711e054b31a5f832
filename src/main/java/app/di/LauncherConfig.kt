package app.di

import android.app.Activity
import android.app.WallpaperColors
import android.graphics.Point
import android.os.IBinder
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import java.lang.ref.WeakReference

/** The wallpaper's colours and the themes they give (WallpaperController). */
interface LauncherConfig {
    /** Text over the wallpaper is dark. */
    val isDarkText: Boolean
    val wallpaperColors: LiveData<ColorScheme>
    /** The system dark-theme state last given to onColorsFlagSet; null before that. */
    val colorsFlag: Boolean?
    val currentColors: ColorScheme
    val settingsThemeRes: Int
    val detailsThemeRes: Int
    val activityThemeRes: Int
    val isUseMaterialYouColors: Boolean
    val isUseBlackAsDarkTheme: Boolean
    val textColorSummary: CharSequence

    /** The dark (night) theme is on: set so, or following a system that is dark. */
    val isDarkTheme: Boolean
        get() = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> colorsFlag == true
        }
    val backgroundColorSummary: CharSequence

    suspend fun refreshWallpaperColors()
    suspend fun updateWallpaperColors(darkTextGlobal: Boolean, darkTextScreen: Boolean, wallpaperColors: WallpaperColors?)
    fun onWallpaperColorsChanged(darkTextGlobal: Boolean, darkTextScreen: Boolean = false, wallpaperColors: WallpaperColors? = null)
    fun applyWallpaperOffset(token: IBinder)
    /** Opens the wallpaper picker from [view]. */
    fun onApplyInsets(view: View)
    fun sendTapCommand(token: IBinder, point: Point)
    fun addListener(listener: Listener)
    fun showBackgroundColorModeDialog(host: DialogManager, activity: WeakReference<out Activity>)
    fun showTextColorModeDialog(host: DialogManager)
    fun onColorsFlagSet(value: Boolean?)

    interface Listener {
        fun onColorsChanged() {}
        fun onDarkTextChanged() {}
        fun onColorsFlagChanged() {}
    }
}

/** Shows a choice dialog of int ids built by [builder]. */
fun DialogManager.show(builder: (SelectionDialog<Int>.DialogBuilder) -> Unit) = showResult<Int>(builder)
