package app.di

/** One icon of an icon pack offered in the picker: textRes is the drawable's resource name. */
data class Tile(@JvmField val packageName: String, @JvmField val textRes: String)
