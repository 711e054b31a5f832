package app.di

/**
 * A Shortcut row in the list. Flag 0x1 marks a shortcut its app no longer publishes, 0x200 one
 * the user hid.
 */
class StoredShortcutItem(val row: ShortcutEntry, dependencies: ActivityHolder.LauncherActivity) :
    ActivityHolder(row.label, ItemKey(2, row.id, row.packageName, dependencies.userFor(row.user))) {

    val isPresent get() = row.flags and 0x1 == 0

    val isVisible get() = isPresent && row.flags and 0x200 == 0

    override val isActive get() = isPresent

    /** A category result (type 1) groups other items; it gets its own pop-up and name editing. */
    fun isCategory() = row.type == 1

    /** A result the user pinned (flag 0x4); unpinned results can only be pinned. */
    fun isPinned() = row.flags and 0x4 != 0

    fun isInAppList() = isVisible

    override fun supportsPopUp() = isCategory()
}
