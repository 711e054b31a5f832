/*
 * Builds a ThemeColor from the theme's primaryColorThinAgainstWhite attribute paired with the
 * white color resource. It then submits that color with the prefs host's current items to the
 * host's model store, on the main dispatcher, and returns the store's result.
 */
package app.di

import android.content.Context
import androidx.core.content.ContextCompat
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThemeColorLoader(
    private val context: Context,
    private val colorSlot: Int,
    private val host: IconPackPrefs
) {

    class ColorCollector(
        private val host: IconPackPrefs,
        private val theme: ThemeColor
    ) {
        suspend fun collect(): Any? {
            val items = host.modelStore
            return items.submitItems(theme, host.state.currentItems())
        }
    }

    suspend fun load(): Any? {
        val attributes = context.obtainStyledAttributes(intArrayOf(R.attr.primaryColorThinAgainstWhite))
        val themeColor: ThemeColor = try {
                // Index 0 is the only requested attribute; if the theme does not set it, the color
                // falls back to 0.
                ThemeColor(context, colorSlot, ColorPair(attributes.getColor(0, 0), ContextCompat.getColor(context, R.color.white)))
            } finally {
                // The attributes are recycled in finally, so they are released even when building
                // ThemeColor throws.
                attributes.recycle()
            }

        // The current-items read and the store submission both run on the main thread.
        return withContext(Dispatchers.Main) {
            ColorCollector(host, themeColor).collect()
        }
    }

}
