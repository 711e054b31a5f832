package dralalio.launcher.notification

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.di.ItemFilter
import app.di.NotificationChannelInfo
import app.di.NotificationDismisser
import app.di.NotificationItem
import app.di.NotificationPool
import dralalio.launcher.savesystem.Database
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The app's notification listener (notification access). It keeps the posted notifications as
 * rows, per app, for the pop-ups, cancels them on their behalf, and keeps the removed ones in the history.
 */
class NotificationListener : NotificationListenerService(), KoinComponent {
    private val database: Database by inject()

    /** Where the removed notifications are written to the history. */
    private val history = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField
    val dismisser = NotificationDismisser(this)

    /** The notifications beyond the shown rows (the snoozed ones). */
    @JvmField
    val pool = NotificationPool(this)

    /** The rows by notification key, in posting order. */
    private val items = LinkedHashMap<String, NotificationItem>()

    override fun onListenerConnected() {
        super.onListenerConnected()
        instance = this
        refresh()
    }

    override fun onListenerDisconnected() {
        if (instance === this) instance = null
        synchronized(items) { items.clear() }
        super.onListenerDisconnected()
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    /** Reloads the rows from the notifications the system shows now. */
    fun refresh() {
        val active = activeNotifications ?: emptyArray()
        val ranking = currentRanking
        synchronized(items) {
            items.clear()
            for (sbn in active) put(sbn, ranking)
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification, rankingMap: RankingMap?) {
        synchronized(items) { put(sbn, rankingMap) }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification, rankingMap: RankingMap?, reason: Int) {
        val item = synchronized(items) { items.remove(sbn.key) } ?: return
        item.recordDismissal(reason)
        history.launch { store(item) }
    }

    /** Keeps the removed notification in the history (the Notification table), with the first reason recorded on it. */
    private fun store(item: NotificationItem) {
        val sbn = item.statusBarNotification
        val removed = item.dismissTime ?: System.currentTimeMillis()
        @Suppress("DEPRECATION")
        database.notificationDao().insert(sbn.key, sbn.packageName, sbn.userId, sbn.postTime, item.notification.`when`, removed,
            TimeZone.getDefault().getOffset(removed), item.channel.channelId, item.channel.channelName?.toString(),
            item.channel.importance, item.dismissReason!!, item.category, item.notification.flags)
    }

    private fun put(sbn: StatusBarNotification, rankingMap: RankingMap?) {
        val ranking = Ranking()
        val found = rankingMap?.getRanking(sbn.key, ranking) == true
        val channel = NotificationChannelInfo.of(sbn, if (found) ranking else null)
        items[sbn.key] = NotificationItem(applicationContext, sbn, channel, emptyList(), false)
    }

    /** An app's rows, in the pop-up's order. */
    fun itemsFor(app: ItemFilter): List<NotificationItem> =
        synchronized(items) { items.values.filter { it.notificationKey == app }.sorted() }

    /** All rows, in the pop-up's order. */
    fun allItems(): List<NotificationItem> = synchronized(items) { items.values.sorted() }

    /** The rows that do not alert (levels 0 and 1), held back for the summary screen. */
    fun batchedItems(): List<NotificationItem> = allItems().filter { it.importance < 2 }

    fun findGroupSummary(item: NotificationItem): NotificationItem? = synchronized(items) {
        items.values.firstOrNull { it.groupSummary && sameGroup(it, item) }
    }

    /** The members of a summary's group, the summary left out. */
    fun groupChildren(summary: NotificationItem): List<NotificationItem> = synchronized(items) {
        items.values.filter { !it.groupSummary && sameGroup(it, summary) }
    }

    private fun sameGroup(a: NotificationItem, b: NotificationItem) =
        a.notificationKey == b.notificationKey && a.groupKey() == b.groupKey()

    /** Drops a row the system will not report removed; a reason is recorded on it. */
    fun removeItem(item: NotificationItem, reason: Int?) {
        synchronized(items) { items.remove(item.key()) }
        if (reason != null) item.recordDismissal(reason)
    }

    companion object {
        /** The connected listener, or null while notification access is off or not yet bound. */
        @Volatile
        var instance: NotificationListener? = null
            private set
    }
}
