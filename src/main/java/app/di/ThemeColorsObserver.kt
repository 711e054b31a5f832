package app.di

import androidx.lifecycle.Observer
import dralalio.launcher.ui.HomeActivity

/** New wallpaper colours: the home list's background takes the scheme's background colour. */
class ThemeColorsObserver(private val activity: HomeActivity, private val appearance: AppearanceState) : Observer<ColorScheme> {
    override fun onChanged(value: ColorScheme) {
        appearance.backgroundTint.value = value.background
    }
}
