package app.di

/** A change of the pro status. */
data class ProStatusChange(val isPro: Boolean)
