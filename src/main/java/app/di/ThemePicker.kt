package app.di

/**
 * Picks a theme for the [config]'s state: the tinted themes are available while wallpaper colours
 * are used, and the black variants while the night theme is on and black is chosen for it.
 */
class ThemePicker(private val config: LauncherConfig) {
    val isStoreAvailable: Boolean
        get() = config.isUseMaterialYouColors

    fun currentColors(): ColorScheme = config.currentColors

    fun pickTheme(normal: Int, black: Int): Int = if (isBlack()) black else normal

    fun pickHomeTheme(lightText: Int, darkText: Int, lightTextBlack: Int, darkTextBlack: Int): Int =
        if (config.isDarkText) pickTheme(darkText, darkTextBlack) else pickTheme(lightText, lightTextBlack)

    private fun isBlack(): Boolean = config.isUseBlackAsDarkTheme && config.isDarkTheme
}
