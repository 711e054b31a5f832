package app.di

import kotlinx.coroutines.CoroutineScope

/** A card or screen that runs its work in [scope] and can redraw itself. */
interface ScopedRefresher {
    val scope: CoroutineScope
    fun refresh()
}
