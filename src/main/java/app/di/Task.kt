package app.di

/** A table that AppListModel empties when it rebuilds the App table. */
interface Task {
    fun clear()
}
