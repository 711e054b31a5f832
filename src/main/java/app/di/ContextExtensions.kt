package app.di

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue

/** Reading the theme's attributes and dimensions. */
object ContextExtensions {
    /** The boolean theme attribute [attr]; false when the theme does not set it. */
    fun resolveBooleanAttr(context: Context, attr: Int): Boolean {
        val value = TypedValue()
        return context.theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0
    }

    fun dimenPixelSize(context: Context, res: Int): Int = context.resources.getDimensionPixelSize(res)

    fun dimenPixelOffset(context: Context, res: Int): Int = context.resources.getDimensionPixelOffset(res)

    fun dimension(context: Context, res: Int): Float = context.resources.getDimension(res)

    fun dimensionValue(context: Context, res: Int): Float = context.resources.getDimension(res)

    /** Whether the system's dark theme is on. */
    fun systemThemeState(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
