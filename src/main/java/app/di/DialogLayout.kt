package app.di

import android.content.Context
import dralalio.launcher.R

/** Screen metrics that lists and dialogs size themselves by. */
class DialogLayout(private val context: Context) {

  /** The scale at which lists draw a widget's preview, against its size on the home screen. */
  val sizeSpec: Float get() = context.resources.getFraction(R.fraction.widget_preview_scale, 1, 1)
}
