package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import dralalio.launcher.R

/** The themed-icons option of the icon-pack list, shown at position slot with its colours. */
class ThemeColor(context: Context, val slot: Int, val colors: ColorPair) {
    val label: String = context.getString(R.string.themed_icons)
    val preview: Drawable = ThemeDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pen_tool)!!, colors.foreground, colors.background)
}
