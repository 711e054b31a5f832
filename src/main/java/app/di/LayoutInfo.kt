/*
 * Tells whether the default locale writes right to left, reading it afresh on every access.
 */
package app.di

import android.text.TextUtils
import android.view.View
import java.util.Locale

/** Facts about the current layout. */
object LayoutInfo {
    val isRtl: Boolean
        get() = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
