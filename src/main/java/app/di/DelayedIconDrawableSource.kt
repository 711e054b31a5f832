package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay

/** Loads a dialog's count row icons so that they appear one after another, index by index. */
class DelayedIconDrawableSource(private val count: Int) {
    fun icon(res: Int, index: Int): suspend (Context) -> Drawable? {
        require(index in 0 until count)
        return { context -> delay(STEP_MS * index); ContextCompat.getDrawable(context, res) }
    }

    companion object {
        const val STEP_MS = 40L
    }
}

/** A row icon of a choice dialog, from a shared delayed source. */
fun SelectionDialog<*>.DialogBuilder.icon(res: Int, source: DelayedIconDrawableSource, index: Int): suspend (Context) -> Drawable? = source.icon(res, index)
