package app.di

import android.app.Activity
import android.content.SharedPreferences
import java.lang.ref.WeakReference
import org.koin.core.component.get

/**
 * A choice made in the "Background color mode" dialog: a mode other than [previousMode], or the
 * black-as-dark box (id -1). It is stored, night mode follows, and the activity takes the theme.
 */
internal class BackgroundColorModeListener(
    private val controller: WallpaperController,
    private val activity: WeakReference<out Activity>,
    private val previousMode: Int,
) : (Int, Boolean) -> Unit {
    override fun invoke(id: Int, checked: Boolean) {
        val editor = controller.get<SharedPreferences>().edit()
        when (id) {
            -1 -> editor.putBoolean("dralalio.launcher.key.USE_BLACK_AS_DARK_THEME", checked)
            previousMode -> return
            else -> editor.putInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", id)
        }
        editor.apply()
        controller.applyNightMode()
        (activity.get() as? RequestingActivity)?.applyThemeChange()
    }
}
