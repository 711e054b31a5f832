package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** An icon of the toolbar, from a drawable resource. */
class ToolbarIcon(private val context: Context, @DrawableRes val drawableRes: Int) {
    fun drawable(): Drawable? = ContextCompat.getDrawable(context, drawableRes)
}
