package app.di

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/** Colors read from the context's theme. */
object ThemeColors {

  /** The color that theme attribute [attr] names, following a reference to a color resource. */
  @JvmStatic
  @ColorInt
  fun resolve(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    check(context.theme.resolveAttribute(attr, value, true)) { "Theme attribute not set: $attr" }
    return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
  }
}
