package app.di

/** Serves the items of key type 6 by id. */
interface ItemSource {
    operator fun get(id: Int): ShortcutRow
}
