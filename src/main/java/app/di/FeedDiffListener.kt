package app.di

/** Told on the main thread what a transaction of the app list added, changed and removed. */
interface FeedDiffListener {
    fun onDiff(changes: AppListModel.ItemEditor.EditorSnapshot)
}
