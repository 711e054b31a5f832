package app.di

/** The scales the launcher draws text at: plain text and uppercase labels. */
class FontScale(@JvmField val primary: Float, @JvmField val uppercase: Float)
