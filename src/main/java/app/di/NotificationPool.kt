package app.di

import dralalio.launcher.notification.NotificationListener

/** The listener's notifications beyond the shown ones: those the user snoozed. */
class NotificationPool(private val listener: NotificationListener) {
    /** The snoozed notifications as the system holds them now. */
    val snoozeStore: SnoozeStore
        get() = SnoozeStore((listener.snoozedNotifications ?: emptyArray()).map {
            SnoozedNotification(ViewData(NotificationItem(listener.applicationContext, it, NotificationChannelInfo.of(it, null), emptyList(), false)), it.postTime)
        })

    class SnoozeStore(@JvmField val items: List<SnoozedNotification>)
}
