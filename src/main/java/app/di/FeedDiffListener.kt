package app.di

/** Told on the main thread what a transaction of the app list added, changed and removed. */
interface FeedDiffListener {
    fun applyDiff(added: Set<ActivityHolder>, changed: Set<ActivityHolder>, removed: Set<ActivityHolder>)

    fun onDiff(changes: AppListModel.ItemEditor.EditorSnapshot) = applyDiff(changes.added, changes.changed, changes.removed)
}
