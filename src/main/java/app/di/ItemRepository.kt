package app.di

import dralalio.launcher.savesystem.Database
import dralalio.launcher.widget.WidgetEntity

/** The app list (apps, widgets, shortcuts): kept in memory, stored in the database. */
interface ItemRepository {
    fun addListener(listener: FeedDiffListener)

    fun removeListener(listener: FeedDiffListener)

    fun rebuildCache(database: Database, config: LaunchableActivities, task: Task, iconProvider: IconProvider)

    fun findActiveItems(filter: ItemFilter, includeInactive: Boolean): List<AppItem>

    fun findUniqueItem(filter: ItemFilter, activeOnly: Boolean): AppItem?

    fun itemsByKey(fromDatabase: Boolean): Map<ItemKey, ActivityHolder>

    val shortcuts: List<StoredShortcutItem>

    fun widgets(): List<WidgetItem>

    fun resolveDefaultActivity(): ItemEditorEntry?

    val visibleItems: List<AppItem>

    fun getItemOrNull(i: Int, activeOnly: Boolean): AppItem?

    suspend fun <T> runInTransaction(block: (Editor) -> T): T

    fun getItemByKey(key: ItemKey): ActivityHolder?

    fun findItemByKey(key: ItemKey, activeOnly: Boolean): ActivityHolder?

    fun getSortedItems(): List<ActivityHolder>

    fun copyItems(): Array<AppItem?>

    fun resolveKeys(list: List<ItemKey>, activeOnly: Boolean): List<ActivityHolder>

    fun <T : ActivityHolder> resolveItem(item: T): T

    fun invalidateSortedCache()

    /** The shortcuts and widgets held: the item info objects that UnusedItemCleaner checks. */
    fun items(): MutableList<ActivityHolder>

    /** The ItemKey.uniqueId() of each item the feeds place. */
    fun usedIds(): List<Long>

    /** The edits of one transaction. */
    interface Editor {
        fun insertItem(entry: ItemEditorEntry): AppItem

        fun newItemAt(i: Int): ShortcutRow

        fun insertWidget(row: WidgetEntity): WidgetItem

        fun removeItemByKey(key: ItemKey)

        fun insertShortcut(entry: ShortcutEntry): StoredShortcutItem

        fun <T : ActivityHolder> resolveAndStore(item: T): T
    }
}
