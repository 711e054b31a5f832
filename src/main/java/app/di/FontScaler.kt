package app.di

import android.content.res.Resources

/** Scales the launcher's text by the user's font size setting, uppercase labels less (they read larger). */
class FontScaler(private val resources: Resources) {
    /** The scales for the kinds asked for (1 for the others); null when the user keeps the default size. */
    fun compute(primary: Boolean, uppercase: Boolean): FontScale? {
        val scale = resources.configuration.fontScale
        if (scale == 1f) return null
        return FontScale(if (primary) scale else 1f, if (uppercase) 1f + (scale - 1f) * UPPERCASE_DAMPING else 1f)
    }

    companion object {
        const val UPPERCASE_DAMPING = 0.5f
    }
}
