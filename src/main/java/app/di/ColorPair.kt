package app.di

/** A themed icon's colours: its glyph and its background. */
data class ColorPair(val foreground: Int, val background: Int)
