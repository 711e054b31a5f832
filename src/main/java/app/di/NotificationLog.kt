package app.di

import android.content.Context
import android.text.format.DateFormat
import dralalio.launcher.notification.NotificationListener

/** A text log of the notifications the listener holds now: time, app, title and text, one a line. */
class NotificationLog(context: Context, listener: NotificationListener) {
    @JvmField val content: String = buildString {
        val timeFormat = DateFormat.getTimeFormat(context)
        for (item in listener.allItems()) {
            val data = ViewData(item)
            append(timeFormat.format(item.postTime())).append(' ').append(item.packageName())
                .append(": ").append(data.title ?: "").append(" - ").append(data.text).append('\n')
        }
        if (isEmpty()) append("No notifications")
    }
}
