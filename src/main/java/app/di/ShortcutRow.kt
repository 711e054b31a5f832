package app.di

/** An item that an ItemSource serves under a key of type 6. */
abstract class ShortcutRow(label: CharSequence, key: ItemKey) : ActivityHolder(label, key)
