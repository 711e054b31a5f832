package app.di

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/** Helpers for building styled text. */
object SpanUtils {

  /** Appends the text [textRes] as a link that runs [onClick], in [linkColor] or the theme's link color. */
  @JvmStatic
  fun appendLink(
    builder: SpannableStringBuilder,
    context: Context,
    @StringRes textRes: Int,
    @ColorInt linkColor: Int?,
    onClick: (View) -> Any?,
  ): SpannableStringBuilder {
    val span = object : ClickableSpan() {
      override fun onClick(widget: View) {
        onClick(widget)
      }

      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        if (linkColor != null) ds.color = linkColor
      }
    }
    return builder.append(context.getText(textRes), span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  }
}
