package app.di

/** Takes items out of the app list and its tables. */
class ItemRemover(private val items: ItemRepository) {
    suspend fun removeLaunchResult(shortcut: StoredShortcutItem) {
        items.runInTransaction { it.removeItemByKey(shortcut.key) }
    }
}
