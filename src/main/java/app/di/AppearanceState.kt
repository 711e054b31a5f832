package app.di

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import dralalio.launcher.R

/**
 * What the home screen looks like now: the large floating button's icon (iconData, from the
 * screen shown or else from the FAB_ICON_TYPE preference) and the background tint behind the list.
 */
class AppearanceState(private val context: Context, private val preferences: SharedPreferences) : FabViewModel() {
    /** The colour the background behind the list is tinted with. */
    val backgroundTint = MutableLiveData<Int>()

    /** The screen's own icon when it has one; else the icon the preference picks. */
    fun showIconOf(screen: FeedItemBase?) {
        val drawable = screen?.drawable ?: defaultIcon()
        val current = iconData.value
        if (current == null || current.drawable !== drawable) iconData.value = IconData(drawable)
    }

    private var defaultIcon: kotlin.Pair<String, Drawable>? = null

    /** FAB_ICON_TYPE: 1 the plain icon, 2 the brand icon, 3 the characters in FAB_CUSTOM_CHARACTERS (kept while they stay the same). */
    fun defaultIcon(): Drawable {
        val type = preferences.getInt(KEY_ICON_TYPE, 1)
        val characters = preferences.getString(KEY_CHARACTERS, null) ?: ""
        val id = "$type:$characters"
        defaultIcon?.let { if (it.first == id) return it.second }
        val icon = when (type) {
            2 -> IconDrawable(context, R.drawable.ic_niagara_outlined)
            3 -> CharactersDrawable(characters)
            else -> IconDrawable(context, R.drawable.ic_search_web)
        }
        defaultIcon = id to icon
        return icon
    }

    /** The button's text icon: the characters centred, in white. */
    class CharactersDrawable(val text: String) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            paint.textSize = bounds.height() * 0.6f
            canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    companion object {
        const val KEY_ICON_TYPE = "dralalio.launcher.key.FAB_ICON_TYPE"
        const val KEY_CHARACTERS = "dralalio.launcher.key.FAB_CUSTOM_CHARACTERS"
    }
}
