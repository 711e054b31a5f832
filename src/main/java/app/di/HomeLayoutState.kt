package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The home screen's measures, shared by the parts that lay themselves out from them: the window
 * insets, the keyboard height, the toolbar's size and the list's top paddings. The home activity
 * fills it on each insets or height change and tells the [listeners].
 */
class HomeLayoutState(val context: Context, val preferences: SharedPreferences) : HomeLayout {
    /** The display density the sizes were worked out for. */
    var density: Float = context.resources.displayMetrics.density

    val listeners: MutableList<GridInsetsListener> = ArrayList()

    var windowInsets: WindowInsetsCompat? = null
    var systemInsets: Insets = Insets.NONE
    var gestureInsets: Insets = Insets.NONE
    var imeHeight = 0
    var rootHeight = 0
    var toolbarMarginVertical = 0
    var toolbarHeight = 0

    /** Where the home list starts below the top of the screen. */
    var topPadding = 0

    /** The space above the favorites, a share of [maxFavoritesTopPadding]. */
    var favoritesTopPadding = 0

    /** Follows the keyboard while it animates in or out, so the list moves with it. */
    val insetsAnimationCallback: WindowInsetsAnimationCompat.Callback? =
        object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
            override fun onProgress(insets: WindowInsetsCompat, running: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                if (ime != imeHeight) {
                    imeHeight = ime
                    for (listener in listeners) listener.onImeHeightChanged(this@HomeLayoutState)
                }
                return insets
            }
        }

    /** The most space the favorites may leave above them: the room between the status bar and the list's top. */
    fun maxFavoritesTopPadding(): Int = maxOf(0, topPadding - systemInsets.top)

    fun clampFavoritesPadding(padding: Int): Int = padding.coerceIn(0, maxFavoritesTopPadding())
}
