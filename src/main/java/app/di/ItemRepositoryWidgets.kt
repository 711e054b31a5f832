@file:JvmName("ItemRepositoryWidgets")

package app.di

import android.text.format.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists in a dialog of [scope] the apps, the most used of the last week first (as [filterWidgets]
 * tells), then the widgets with their size in cells.
 */
suspend fun ItemRepository.loadWidgets(scope: DialogManager, filterWidgets: UsageTracker) {
    val since = System.currentTimeMillis() - 7 * DateUtils.DAY_IN_MILLIS
    val usage = withContext(Dispatchers.IO) { filterWidgets.foregroundTimes(since) }.toMap()
    val apps = visibleItems.sortedByDescending { usage[it.key.packageName] ?: 0L }
    val text = buildString {
        for (app in apps) {
            append(app.label).append(" (").append(DateUtils.formatElapsedTime((usage[app.key.packageName] ?: 0L) / 1000)).append(')')
            append('\n')
        }
        for (widget in widgets()) {
            append("widget ").append(widget.label).append(' ').append(widget.row.width).append('x').append(widget.row.height).append('\n')
        }
    }.ifEmpty { "No apps or widgets" }
    scope.showDialog(false, null, NotificationLogDialog("Most used apps and widgets", text))
}
