package dralalio.launcher.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The dim layer drawn behind a bottom sheet; SheetBase fades it with the sheet's slide. */
class DialogDismissView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : View(context, attrs) {

  init {
    if (background == null) setBackgroundColor(DIM_COLOR)
  }

  companion object {
    /** Black at 60% opacity. */
    const val DIM_COLOR = 0x99000000.toInt()
  }
}
