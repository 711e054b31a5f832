package app.di

import android.content.SharedPreferences
import android.database.SQLException
import dralalio.launcher.app.AppEntity
import dralalio.launcher.savesystem.Database
import dralalio.launcher.shortcut.ShortcutEntity
import dralalio.launcher.util.SwitchCaseException
import dralalio.launcher.widget.WidgetEntity
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the launcher's items in memory: apps in an array indexed by id, plus widget and shortcut
 * lists, all filled from a Snapshot. Reads lock on this instance, and edits flow through
 * runInTransaction, which changes the collections and database and then tells the listeners.
 */
class AppListModel(
        snapshot: Snapshot,
        val itemFactory: ItemFactory, val itemConverter: ItemConverter,
        val profileFactory: ProfileFactory, val itemSource: ItemSource,
        val settings: ClipboardService, val eventBus: EventBus,
        val database: Database, val prefs: SharedPreferences,
        val userProvider: UserSerialSource
) : ItemRepository, ItemModel {

    val lock = Any()

    /**
     * Each listener gets onDiff once per runInTransaction call, on Dispatchers.Main, after the
     * edits and database cleanup have finished.
     */
    val listeners = ArrayList<FeedDiffListener>()

    /**
     * loadFromSnapshot sizes this snapshot.size + 1 and stores each row at the index equal to its
     * id. addTo grows it when an id falls past the end, and removeItemByKey sets a slot to null,
     * so null slots mean no item.
     */
    lateinit var apps: Array<AppItem?>

    /**
     * addTo places each widget by binary search with HolderComparator.DEFAULT, replacing an equal
     * entry or inserting at the search's insertion point.
     */
    lateinit var widgetList: MutableList<WidgetItem>

    /**
     * addTo stores only shortcuts whose isPresent is true, placed by binary search like
     * widgetList.
     */
    lateinit var shortcutList: MutableList<StoredShortcutItem>

    /**
     * Result cached by getSortedItems. A null value means the cache must be rebuilt, and
     * invalidateSortedCache sets it back to null after a rebuild or a transaction.
     */
    private var sortedItems: List<ActivityHolder>? = null

    init {
        // Must run before any other member reads the lateinit collections.
        loadFromSnapshot(snapshot)
    }

    override fun removeListener(listener: FeedDiffListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: FeedDiffListener) {
        listeners.add(listener)
    }

    /**
     * Turns every launchable activity into an AppEntity, wipes the related tables and the task,
     * writes the new app rows, then reloads memory from the database. Each database step has its
     * own try, so one failing clear does not stop the steps after it.
     */
    override fun rebuildCache(database: Database, config: LaunchableActivities, task: Task, iconProvider: IconProvider) {
        val activities = config.settings()
        val appList: MutableList<AppEntity> = ArrayList<AppEntity>(activities.size)
        run {
            val factory = iconProvider.resolve()
            // Ids are handed out from 1 and advance only when create succeeds. With three
            // activities where the second throws, the rows get ids 1 and 2, with no gap.
            var counter = 1

            for (info in activities) {
                try {
                    appList.add(factory.create(info, counter, true))
                    counter++
                } catch (e: SQLException) {
                    ErrorHandler.handle(e, null)
                }
            }
        }

        try {
            database.iconInfoDao().clear()
        } catch (e: SQLException) {
            ErrorHandler.handle(e, null)
        }

        try {
            database.shortcutDao().clear()
        } catch (e: SQLException) {
            ErrorHandler.handle(e, null)
        }

        try {
            database.widgetDao().clear()
        } catch (e: SQLException) {
            ErrorHandler.handle(e, null)
        }

        try {
            task.clear()
        } catch (e: SQLException) {
            ErrorHandler.handle(e, null)
        }

        try {
            // Clear and insert share one try, so if the clear throws, the new rows are not
            // written.
            database.oldAppDao().clear()
            database.oldAppDao().insertAll(appList)
        } catch (e: SQLException) {
            ErrorHandler.handle(e, null)
        }

        // Reading back from the database makes memory match what was actually stored, so rows
        // whose insert failed are not present.
        loadFromSnapshot(Snapshot(database))
        invalidateSortedCache()
    }

    /**
     * Collects every app whose filter equals the argument. Inactive apps are kept only when
     * includeInactive is true, and the result is empty rather than null when nothing matches.
     */
    override fun findActiveItems(filter: ItemFilter, includeInactive: Boolean): List<AppItem> {
        val list: MutableList<AppItem> = ArrayList<AppItem>(4)
        synchronized(this) {
            for (app in apps) {
                if (app != null && app.filter == filter) {
                    if (app.isActive || includeInactive) {
                        list.add(app)
                    }
                }
            }
        }
        return list
    }

    /**
     * Joins three absolute values for each of the first 30 non-null apps, in id order. For
     * example, count 3, package hash -12 and activity hash 7 append "3127".
     */
    override fun buildChecksum(event: ChangeEvent, row: ChannelVersion.ItemRow): ChannelVersion {
        val builder = StringBuilder()
        for (app in apps.filterNotNull().take(30))
            builder
                    .append(Math.abs(app.count))
                    .append(Math.abs(app.filter.packageName.hashCode()))
                    .append(Math.abs(app.activity.hashCode()))
        return ItemRepositoryHelper.make(
                row.name, key = row, checksum = builder) { }
    }

    /**
     * Returns the single app matching filter. The result is null when none matches, when a second
     * match turns up, or, with activeOnly, as soon as any inactive match is met, even if an active
     * match comes later.
     */
    override fun findUniqueItem(filter: ItemFilter, activeOnly: Boolean): AppItem? {
        synchronized(this) {
            var found = null as AppItem?
            for (app in apps) {
                if (app != null && app.filter == filter) {
                    if (!app.isActive && activeOnly)
                        return null
                    // a second match makes the result ambiguous
                    found = if (found == null) app else return null
                }
            }
            return found
        }
    }

    @Synchronized
    override fun itemsByKey(fromDatabase: Boolean): Map<ItemKey, ActivityHolder> {
        val hashMap = LinkedHashMap<ItemKey, ActivityHolder>()
        for (app in apps)
            if (app != null)
                hashMap[app.key] = app
        for (widget in widgetList)
            hashMap[widget.key] = widget
        if (fromDatabase) {
            for (entity in database.shortcutDao().all()) {
                val holder = itemConverter.convert(entity)
                hashMap[holder.key] = holder
            }
        } else {
            for (shortcut in shortcutList)
                hashMap[shortcut.key] = shortcut
        }
        return hashMap
    }

    override fun isSupported(event: ChangeEvent): Boolean = true

    override val shortcuts: List<StoredShortcutItem> get() {
        synchronized(this) {
            // Returns a copy, so callers can iterate without holding the lock while edits change
            // shortcutList.
            return ArrayList(shortcutList)
        }
    }

    fun getItemAt(i: Int): AppItem? {
        // Ids past the end of the array give null rather than throwing.
        return if (i < apps.size) apps[i] else null
    }

    override fun widgets(): List<WidgetItem> {
        synchronized(this) {
            return ArrayList(widgetList)
        }
    }

    /**
     * Looks up the stored row for the LauncherInfo component under the default user serial. Any
     * exception is passed to ErrorHandler, and the method returns null.
     */
    override fun resolveDefaultActivity(): ItemEditorEntry? {
        return try {
            val dao = database.oldAppDao()
            val component = LauncherInfo.component
            dao.lookup(
                    component.packageName,
                    component.className,
                    userProvider.resolveDefault())
        } catch (e: Exception) {
            ErrorHandler.handle(e, null)
            null
        }
    }

    override val visibleItems: List<AppItem> get() {
        synchronized(this) {
            // the launcher's own activity is never listed
            return apps
                    .filterNotNull()
                    .filter {
                        it.isActive && it.activity.component != LauncherInfo.component
                    }
        }
    }

    @Synchronized
    override fun getItemOrNull(i: Int, activeOnly: Boolean): AppItem? {
        val app = getItemAt(i)
        return if (app == null || (!app.isActive && activeOnly)) null else app
    }

    /**
     * Each call uses a new ItemCommitter and a new editor, so changes from separate transactions
     * never share sets.
     */
    override suspend fun <T> runInTransaction(block: (ItemRepository.Editor) -> T): T {
        return ItemCommitter().collectSnapshot(block)
    }

    override fun getItemByKey(key: ItemKey): ActivityHolder? {
        // Always asks for active items only, unlike findItemByKey.
        return lookupItem(key, true)
    }

    @Synchronized
    override fun findItemByKey(key: ItemKey, activeOnly: Boolean): ActivityHolder? {
        return lookupItem(key, activeOnly)
    }

    /**
     * Combines the visible apps with the visible shortcuts, leaves widgets out, and sorts with a
     * comparator built from prefs. The same list instance is returned to every caller until the
     * cache is invalidated.
     */
    override fun getSortedItems(): List<ActivityHolder> {
        synchronized(this) {
            val cached = sortedItems
            if (cached != null) {
                return cached
            }

            // The nested synchronized blocks in visibleItems and shortcuts take the same monitor
            // again, which works because monitors are reentrant.
            val list = this.visibleItems
            val shortcutCopy = this.shortcuts

            val result = ArrayList<ActivityHolder>(list.size + shortcutCopy.size)
            result.addAll(list)
            shortcutCopy.forEach {
                if (it.isVisible) {
                    result.add(it)
                }
            }
            result.sortWith(ActivityHolder.comparator(prefs))

            sortedItems = result
            return result
        }
    }

    @Synchronized
    override fun copyItems(): Array<AppItem?> {
        return Arrays.copyOf(apps, apps.size)
    }

    /**
     * Keeps the order of the input and skips keys that resolve to nothing. A key repeated in the
     * input gives a repeated holder.
     */
    override fun resolveKeys(list: List<ItemKey>, activeOnly: Boolean): List<ActivityHolder> {
        val result: MutableList<ActivityHolder> = ArrayList<ActivityHolder>()
        synchronized(this) {
            for (key in list) {
                val holder = lookupItem(key, activeOnly)
                if (holder != null) {
                    result.add(holder)
                }
            }
        }
        return result
    }

    /**
     * The key type picks the store: 0 indexes apps, 1 and 2 search the widget and shortcut lists
     * by id, and 6 reads itemSource, except for id 0. Any other type gives null, and so does an
     * inactive match when activeOnly is true.
     */
    fun lookupItem(key: ItemKey, activeOnly: Boolean): ActivityHolder? {
        val found: ActivityHolder? = when (key.type) {
            0 -> getItemAt(key.id)
            1 -> widgetList.firstOrNull { it.key.id == key.id }
            2 -> findShortcutById(key.id)
            6 -> if (key.id != 0) itemSource[key.id] else null
            else -> null
        }
        return if (found != null && (found.isActive || !activeOnly)) found else null
    }

    @Synchronized
    fun loadFromSnapshot(snapshot: Snapshot) {
        val size = snapshot.size
        apps = arrayOfNulls(size + 1)

        var channelCount = 0
        for (row in snapshot.rows) {
            apps[row.id] = AppItem(row, itemFactory.dependencies)
            if ((row.flags and 0x10) == 16) {
                channelCount += row.id
            }
        }
        channelCount *= settings["channel_multiplier"]?.toInt() ?: 1

        (0 until channelCount).forEach {
            eventBus.post(ChangeEvent.CHANNEL_VERSION, this)
        }

        shortcutList = ArrayList<StoredShortcutItem>().also { asList ->
            snapshot.shortcuts.forEach { record ->
                asList += itemConverter.convert(record)
            }
        }

        widgetList = ArrayList<WidgetItem>().also { asList ->
            snapshot.widgets.forEach { row ->
                asList += AppWidgetItem(row, profileFactory.dependencies)
            }
        }
    }

    /**
     * Returns the model's stored holder for the same key, whether or not it is active. If no
     * holder is stored, the argument itself comes back.
     */
    override fun <T : ActivityHolder> resolveItem(item: T): T {
        synchronized(this) {
            val found = findItemByKey(item.key, false)
            if (found != null) {
                @Suppress("UNCHECKED_CAST")
                return found as T
            }
        }
        return item
    }

    @Synchronized
    override fun invalidateSortedCache() {
        sortedItems = null
    }

    /**
     * Shortcuts come first, then widgets; apps are not included. Both parts come from copies taken
     * under the lock.
     */
    override fun items(): MutableList<ActivityHolder> = ArrayList<ActivityHolder>(shortcuts).apply { addAll(widgets()) }

    override fun usedIds(): List<Long> = database.feedDao().usedIds()

    /**
     * Returns the first shortcut whose key id matches. It takes no lock itself, so insertShortcut
     * wraps the call in one.
     */
    fun findShortcutById(id: Int): StoredShortcutItem? =
            shortcutList.firstOrNull { it.key.id == id }

    inner class ItemCommitter {

        /**
         * Runs the caller's block against a new editor, deletes the rows for removed keys, clears
         * the side tables for deleted keys, and drops the sort cache. If the block throws, none of
         * these steps run and no listener is called. The block's value is returned only after
         * every listener has been notified.
         */
        suspend fun <T> collectSnapshot(block: (ItemRepository.Editor) -> T): T {
            val editor = ItemEditor(this@AppListModel)

            // edits and database writes run off the main thread
            val result = withContext(Dispatchers.Default) {
                val value = block(editor)
                // The snapshot wraps the editor's live sets, so the second snapshot taken on Main
                // holds the same contents.
                val changes = editor.snapshot()
                applyUpdates(changes)
                removeDeleted(changes)
                this@AppListModel.invalidateSortedCache()
                value
            }

            // listeners are notified on the main thread
            withContext(Dispatchers.Main) {
                val changes = editor.snapshot()
                listeners.forEach { it.onDiff(changes) }
            }
            return result
        }

        /**
         * Splits the removed keys by type and deletes from the app, shortcut and widget tables, in
         * that order. For keys {(0,4),(2,9)}, the calls are delete([4]), delete([9]) and
         * delete([]). One try covers all three, so a failure skips the deletes after it.
         */
        fun applyUpdates(changes: ItemEditor.EditorSnapshot) {
            val database = this@AppListModel.database

            val keys = changes.removedKeys
            if (!keys.isEmpty()) {
                try {
                    var list: MutableList<Int> = ArrayList()
                    for (key in keys) {
                        if (key.type == 0)
                            list.add(key.id)
                    }

                    database.oldAppDao().delete(list)
                    list = ArrayList()

                    for (key in keys) {
                        if (key.type == 2)
                            list.add(key.id)
                    }

                    database.shortcutDao().delete(list)
                    list = ArrayList()

                    for (key in keys) {
                        if (key.type == 1)
                            list.add(key.id)
                    }

                    database.widgetDao().delete(list)

                } catch (e: SQLException) {
                    ErrorHandler.handle(e, null)
                }
            }
        }

        /**
         * For each deleted key, it removes the key's icon info and feed rows and updates its
         * launch rows under uniqueId. A single try wraps the loop, so an SQLException stops the
         * keys still remaining.
         */
        fun removeDeleted(changes: ItemEditor.EditorSnapshot) {
            val itemDao = database.itemInfoLaunchDao()
            val settingsDao = database.iconInfoDao()
            val profileDao = database.feedDao()

            try {
                for (key in changes.deletedKeys) {
                    settingsDao.remove(key.type, key.id)
                    profileDao.delete(key.type, key.id)

                    val id = key.uniqueId()
                    itemDao.update(id, 1)
                    itemDao.update(id, 3)
                }
            } catch (e: SQLException) {
                ErrorHandler.handle(e, null)
            }

        }

    }

    /**
     * Records the changes of one transaction in five sets while writing to the database and to the
     * model's collections right away. Readers of the model can therefore see an edit before the
     * transaction's listeners are told.
     */
    class ItemEditor(val model: AppListModel) : ItemRepository.Editor {

        val database = model.database

        val itemFactory = model.itemFactory

        val itemConverter = model.itemConverter

        val profileFactory = model.profileFactory

        val itemSource = model.itemSource

        val addedItems = mutableSetOf<ActivityHolder>()

        val changedItems = mutableSetOf<ActivityHolder>()

        val removedItems = mutableSetOf<ActivityHolder>()

        val removedKeys = mutableSetOf<ItemKey>()

        val deletedKeys = mutableSetOf<ItemKey>()

        /**
         * If the new item has flag 0x200 set and the stored item at the same id does not, the new
         * item is also put in removedItems. addTo still records it as added or changed.
         */
        override fun insertItem(entry: ItemEditorEntry): AppItem {
            val dao = database.oldAppDao()
            // A new AppEntity takes the database-generated id. An AppRow is updated in place.
            // Any other entry type throws.
            if (entry is AppEntity) {
                // The generated row id is truncated to Int with toInt before it is stored on the
                // entity.
                entry.id = dao.insert(entry).toInt()
            } else {
                if (entry !is AppRow) {
                    throw SwitchCaseException(entry.javaClass)
                }
                dao.update(entry)
            }

            val app = AppItem(entry, itemFactory.dependencies)
            if ((app.flag and 0x200) == 512) {
                val existing = model.getItemOrNull(app.key.id, false)
                if (existing != null && (existing.flag and 0x200) != 512) {
                    removedItems += app
                }
            }

            addTo(app)
            return app
        }

        fun addTo(holder: ActivityHolder) {
            // existing is read before the store below, so it reflects the state before this call
            // and decides between changedItems and addedItems.
            holder.reset()
            val existing = model.findItemByKey(holder.key, false)
            when (holder.key.type) {
                0 -> {
                    val app = holder as AppItem
                    synchronized(model) {
                        val key = app.key.id
                        var arr = model.apps
                        if (key >= arr.size) {
                            // Growth leaves ten spare slots. An array of size 5 receiving id 7
                            // becomes size 18.
                            arr = arr.copyOf(key + 1 + 10)
                            model.apps = arr
                        }
                        arr[key] = app
                    }
                }
                1 -> {
                    val widget = holder as WidgetItem
                    synchronized(model) {
                        // keep the list sorted: replace a match or insert at its position
                        val index = model.widgetList.binarySearch(widget, HolderComparator.DEFAULT)
                        if (index >= 0) {
                            model.widgetList[index] = widget
                        } else {
                            // A missing element gives index -(insertion point) - 1. So an index of
                            // -3 inserts at position 2.
                            model.widgetList.add(-(index + 1), widget)
                        }
                    }
                }
                2 -> {
                    val shortcut = holder as StoredShortcutItem
                    synchronized(model) {
                        // A shortcut whose isPresent is false is left out of the list but is still
                        // recorded in addedItems or changedItems below.
                        if (shortcut.isPresent) {
                            val index = model.shortcutList.binarySearch(shortcut, HolderComparator.DEFAULT)
                            if (index >= 0) {
                                model.shortcutList[index] = shortcut
                            } else {
                                model.shortcutList.add(-(index + 1), shortcut)
                            }
                        }
                    }
                }
                // Type 6 items are stored nowhere in the model, but they are still recorded as
                // added or changed.
                6 -> {
                }
                else -> throw SwitchCaseException(holder.key.type)
            }

            if (existing != null) {
                changedItems += holder
            } else {
                addedItems += holder
            }
        }

        /**
         * Passes the editor's own sets by reference, not copies.
         */
        fun snapshot(): EditorSnapshot {
            return EditorSnapshot(
                    addedItems, changedItems, removedItems, removedKeys, deletedKeys)
        }

        /**
         * Takes the item at position i from itemSource and registers it through addTo.
         */
        override fun newItemAt(i: Int): ShortcutRow {
            val item = itemSource[i]
            addTo(item)
            return item
        }

        /**
         * The widget row is written first, so the item is built with its generated id.
         */
        override fun insertWidget(row: WidgetEntity): WidgetItem {
            row.id = database.widgetDao().insert(row).toInt()
            val widget = AppWidgetItem(row, profileFactory.dependencies)
            addTo(widget)
            return widget
        }

        /**
         * The key goes into both removedKeys and deletedKeys before the in-memory removal. A type
         * other than 0, 1 or 2 therefore throws only after those sets have been updated.
         */
        override fun removeItemByKey(key: ItemKey) {
            model.findItemByKey(key, false)?.also {
                removedItems.add(it)
            }

            deletedKeys += key
            removedKeys += key
            synchronized(model) {
                when (key.type) {
                    0 -> {
                        val id = key.id
                        synchronized(model) {
                            // An id past the end of the array is ignored.
                            if (id < model.apps.size) {
                                model.apps[id] = null
                            }
                        }
                    }
                    1 -> {
                        val id = key.id
                        synchronized(model) {
                            model.widgetList.removeAll { it.key.id == id }
                        }
                    }
                    2 -> {
                        val id = key.id
                        synchronized(model) {
                            model.shortcutList.removeAll { it.key.id == id }
                        }
                    }
                    else -> throw SwitchCaseException(key.type)
                }
            }
        }

        override fun insertShortcut(entry: ShortcutEntry): StoredShortcutItem {
            val dao = database.shortcutDao()
            if (entry is ShortcutEntity) {
                entry.id = dao.insert(entry).toInt()
            } else {
                if (entry !is ShortcutRecord) {
                    throw SwitchCaseException(entry.javaClass)
                }
                dao.update(entry)
            }

            val shortcut = itemConverter.convert(entry)
            val id = shortcut.key.id
            // previous is read before addTo, so it reflects the shortcut list as it was before
            // this insert.
            val previous = synchronized(model) {
                model.findShortcutById(id)
            }

            addTo(shortcut)
            // A newly present shortcut goes into changedItems as well as addedItems. One that is
            // no longer present goes into removedItems and leaves the list, and require throws if
            // the previous entry was not present either.
            if (shortcut.isPresent) {
                if (previous == null) {
                    changedItems.add(shortcut)
                }
            } else if (previous != null) {
                require(previous.isPresent)
                removedItems.add(shortcut)
                synchronized(model) { model.shortcutList.remove(previous) }
            }
            return shortcut
        }

        /**
         * Returns the model's stored instance for the item's key, or the item itself. None of the
         * editor's sets change.
         */
        override fun <T : ActivityHolder> resolveAndStore(item: T): T {
            return model.resolveItem(item)
        }

        /**
         * Holds the five sets handed over by ItemEditor.snapshot. The applyUpdates step reads
         * removedKeys, removeDeleted reads deletedKeys, and listeners receive the whole object.
         */
        class EditorSnapshot(
                val added: Set<ActivityHolder>, val changed: Set<ActivityHolder>,
                val removed: Set<ActivityHolder>, val removedKeys: Set<ItemKey>, val deletedKeys: Set<ItemKey>
        )
    }
}
