package app.di

import android.content.Context

/** The launcher's text styles, scaled by the user's font size. */
class TypographyProvider(private val context: Context) {
    fun getFontScaler(): FontScaler = FontScaler(context.resources)
}
