/*
 * Finds stored items that are not among the used ids and disposes of them: items are loaded,
 * sorted and compared against the used ids on the Default dispatcher, the filter spares some, and
 * the remainder is handled back on the caller's context. Shortcuts go to the remover and widgets
 * to the widget manager.
 */
package app.di

import dralalio.launcher.util.SwitchCaseException
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnusedItemCleaner(
    scope: CoroutineScope,
    val source: ItemRepository,
    val filter: ItemFilter,
    val remover: ItemRemover,
    val widgetManager: WidgetManager,
) {

    init {
        // Cleanup starts as soon as the object is built, so callers need no separate call.
        scope.launch {
            removeUnused()
        }
    }

    suspend fun removeUnused() {
        val unusedItems = withContext(Dispatchers.Default) {
            // The in-place sort fixes the order in which items are processed below.
            val items = source.items().also { it.sortWith(ItemOrder.byType) }

            val usedIds = source.usedIds()
            val unused = difference(items, usedIds)

            // Keep only the items the filter does not claim
            buildList {
                for (item in unused) {
                    if (!filter.matches(item)) add(item)
                }
            }
        }

        // An empty result skips both the log line and all removals.
        if (unusedItems.isNotEmpty()) {
            Log.logger.info("Removing ${unusedItems.size} unused item info objects: $unusedItems")

            // An item that is neither a StoredShortcutItem nor a WidgetItem throws, and the items after
            // it are not removed.
            unusedItems.forEach {
                when (it) {
                    is StoredShortcutItem -> remover.removeLaunchResult(it)
                    is WidgetItem -> widgetManager.deallocateIfInvalid(it)
                    else -> throw SwitchCaseException(it.type.id)
                }
            }
        }
    }
}
