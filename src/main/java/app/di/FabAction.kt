package app.di

/** What the floating button does on tap, by type (4: Google quick search). */
data class FabAction(val type: Int)
