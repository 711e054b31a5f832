package app.di

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Window-inset helpers for views. */
object ViewInsetsUtils {

  /**
   * Calls [block] with each window insets [view] gets, together with the view's padding and
   * margins as they were before any insets, so that insets can be added to them.
   */
  @JvmStatic
  fun applyInsetsListener(view: View, block: (View, WindowInsetsCompat, Rect, Rect) -> Unit) {
    val padding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    val margin = Rect(params?.leftMargin ?: 0, params?.topMargin ?: 0, params?.rightMargin ?: 0, params?.bottomMargin ?: 0)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
      block(v, insets, padding, margin)
      insets
    }
    ViewCompat.requestApplyInsets(view)
  }
}
