/*
 * Queries the Activity table on the IO dispatcher for rows started in the last seven days, grouped
 * and ordered by type. It shows one line per type, with its count and summed duration, in a log
 * dialog.
 */
package app.di

import android.text.format.DateUtils
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the recorded activity of the last seven days (the Activity table), total time per activity type. */
class DumpWeeklyUsageTask(private val store: DialogManager, private val database: Database) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The window rolls back from the current moment rather than from midnight: 7 × 86,400,000
        // ms.
        val since = System.currentTimeMillis() - 7 * DateUtils.DAY_IN_MILLIS
        val text = withContext(Dispatchers.IO) {
            database.query(
                "SELECT `type`, COUNT(*), SUM(`duration`) FROM Activity WHERE `start_time` >= ? GROUP BY `type` ORDER BY `type`",
                arrayOf<Any>(since)
            ).use { c ->
                buildString {
                    while (c.moveToNext()) {
                        // Column 2 is the summed duration in ms; dividing by 1000 gives seconds,
                        // so 90,000 ms prints as 01:30.
                        append("type ").append(c.getInt(0)).append(": ").append(c.getInt(1)).append(" times, ")
                            .append(DateUtils.formatElapsedTime(c.getLong(2) / 1000)).append('\n')
                    }
                }
            }
        }.ifEmpty { "No activity recorded in the last week" }
        store.showDialog(false, null, NotificationLogDialog("Usage of the last week", text))
    }
}
