/*
 * Reads up to limit rows of the Notification table on the IO dispatcher and formats each row as
 * one text line, newest post first.
 */
package app.di

import android.text.format.DateFormat
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Dumps the stored notification history (the Notification table), newest first. */
class NotificationDumper(private val database: Database) {
    suspend fun dump(limit: Int = 100): String = withContext(Dispatchers.IO) {
        database.query(
            "SELECT `package`, `post_time`, `removed_time`, `channel_id`, `importance` FROM Notification ORDER BY `post_time` DESC LIMIT ?",
            arrayOf<Any>(limit)
        ).use { c ->
            buildString {
                // Column indexes follow the SELECT order: 0 package, 1 post_time, 2 removed_time,
                // 3 channel_id, 4 importance.
                while (c.moveToNext()) {
                    append(DateFormat.format("yyyy-MM-dd HH:mm", c.getLong(1))).append(' ').append(c.getString(0))
                        .append(" channel=").append(c.getString(3)).append(" importance=").append(c.getInt(4))
                    // A removed time is printed only when it is positive.
                    if (c.getLong(2) > 0) append(" removed=").append(DateFormat.format("HH:mm", c.getLong(2)))
                    append('\n')
                }
                // If no rows were read, the builder is still empty and the placeholder becomes the
                // whole result.
                if (isEmpty()) append("No stored notifications")
            }
        }
    }
}
