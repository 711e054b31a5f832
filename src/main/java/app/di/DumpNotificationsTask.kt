/*
 * Reads the notification history text from the dumper and shows it as a titled log dialog through
 * the component's command store.
 */
package app.di

import kotlinx.coroutines.CoroutineScope

/** Shows the stored notification history in a dialog. */
class DumpNotificationsTask(private val component: NotificationsComponent, private val dumper: NotificationDumper) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text = dumper.dump()
        component.commandStore.showDialog(false, null, NotificationLogDialog("Notification history", text))
    }
}
