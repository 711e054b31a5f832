package app.di

import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * The colours the launcher draws with, taken from the wallpaper's primary colour: text and
 * background colours, and the tint family (0 neutral, 1 orange, 2 red, 3 purple, 4 indigo,
 * 5 light blue, 6 teal, 7 light green, 8 yellow) the themes are picked by.
 */
data class ColorScheme(
    val primary: Int,
    val titleText: Int,
    val bodyText: Int,
    val background: Int,
    val largeSurface: Int,
    val tint: Int,
) {
    fun save(editor: SharedPreferences.Editor) {
        editor.putInt("dralalio.launcher.key.WALLPAPER_PRIMARY_COLOR", primary)
        editor.putInt("dralalio.launcher.key.WALLPAPER_PRIMARY_TITLE_TEXT_COLOR", titleText)
        editor.putInt("dralalio.launcher.key.WALLPAPER_PRIMARY_BODY_TEXT_COLOR", bodyText)
        editor.putInt("dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_BACKGROUND", background)
        editor.putInt("dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_LARGE_SURFACE", largeSurface)
        editor.putInt("dralalio.launcher.key.WALLPAPER_MATERIAL_YOU_FALLBACK_COLOR_FAMILY", tint)
    }

    companion object {
        /** The colours of the wallpaper set now, or of the default colour when it gives none. */
        fun fromWallpaper(context: Context): ColorScheme =
            WallpaperColorsLoader(
                WallpaperManager.getInstance(context), true, null,
                WallpaperColorSource().colorExtractor, HashMap()
            ).load()?.colors ?: fromSystem(context, DEFAULT_PRIMARY, 0)!!

        /**
         * The scheme of [primary] with [flags] (bit 0: dark text, bit 1: dark background); null
         * when [primary] is transparent, that is no colour.
         */
        fun fromSystem(context: Context, primary: Int, flags: Int): ColorScheme? = of(primary, flags)

        fun of(primary: Int, flags: Int): ColorScheme? {
            if (Color.alpha(primary) == 0) return null
            val darkText = flags and 1 != 0
            val base = if (flags and 2 != 0) 0xFF121212.toInt() else Color.WHITE
            return ColorScheme(
                primary,
                if (darkText) 0xDE000000.toInt() else Color.WHITE,
                if (darkText) 0x99000000.toInt() else 0xB3FFFFFF.toInt(),
                ColorUtils.blendARGB(base, primary, 0.08f),
                ColorUtils.blendARGB(base, primary, 0.16f),
                tintOf(primary)
            )
        }

        private fun tintOf(color: Int): Int {
            val hsl = FloatArray(3)
            ColorUtils.colorToHSL(color, hsl)
            if (hsl[1] < 0.15f) return 0
            val hue = hsl[0]
            return when {
                hue < 20f || hue >= 330f -> 2
                hue < 45f -> 1
                hue < 70f -> 8
                hue < 150f -> 7
                hue < 185f -> 6
                hue < 215f -> 5
                hue < 260f -> 4
                else -> 3
            }
        }

        private const val DEFAULT_PRIMARY = 0xFF3F51B5.toInt()
    }
}
