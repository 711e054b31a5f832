package app.di

import android.content.Context
import android.content.res.Resources
import dralalio.launcher.R

/** Screen metrics that dialogs size themselves by: the screen height and the system bars. */
class ScreenMetrics(private val context: Context) {

  val screenHeight: Int get() = context.resources.displayMetrics.heightPixels

  /** The status bar's height. */
  val topInset: Int get() = systemDimen("status_bar_height")

  val window = Window()

  /** Told when the screen's size or the screen itself changes (home screens register while shown). */
  @JvmField val observers: MutableList<Listener> = mutableListOf()

  interface Listener {
    fun onDimensionsChanged(dimensionsManager: ScreenMetrics)
    fun onScreenChanged(dimensionsManager: ScreenMetrics)
  }

  /** The scale at which lists draw a widget's preview, against its size on the home screen. */
  val sizeSpec: Float get() = context.resources.getFraction(R.fraction.widget_preview_scale, 1, 1)

  inner class Window {
    /** The navigation bar's height. */
    val bottomInset: Int get() = systemDimen("navigation_bar_height")
  }

  private fun systemDimen(name: String): Int {
    val res = Resources.getSystem()
    val id = res.getIdentifier(name, "dimen", "android")
    return if (id != 0) res.getDimensionPixelSize(id) else 0
  }
}
