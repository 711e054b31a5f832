package app.di

import androidx.recyclerview.widget.SortedList

/** Replaces an adapter's rows; [offset] is the sort position the caller's rows start at. */
class RowUpdater<T>(private val items: SortedList<T>) {
    @JvmField
    var offset = 0

    fun submitRows(rows: List<T>) = items.replaceAll(rows)

    fun notifyRow(row: T) = submitRows(listOf(row))
}
