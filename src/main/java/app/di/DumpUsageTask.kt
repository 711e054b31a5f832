/*
 * Collects each app's foreground time since local midnight from the usage tracker on the IO
 * dispatcher. It formats one line per app and shows the result in a log dialog through the dialog
 * manager.
 */
package app.di

import android.content.Context
import android.text.format.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows today's foreground time per app (since midnight) in a dialog. The navigator is the screen it was asked from. */
class DumpUsageTask(
    private val context: Context,
    private val store: DialogManager,
    private val usageTracker: UsageTracker,
    @Suppress("unused") private val navigator: ScreenNavigator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Zeroing the hour, minute, second and millisecond of the current local time gives the
        // start of today in epoch ms.
        val midnight = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis
        val times = withContext(Dispatchers.IO) { usageTracker.foregroundTimes(midnight) }
        // Times are in ms and formatElapsedTime takes seconds, so 3,723,000 ms shows as 1:02:03.
        val text = times.joinToString("\n") { (pkg, time) ->
            pkg + ": " + DateUtils.formatElapsedTime(time / 1000)
        }.ifEmpty { "No usage recorded today" }
        store.showDialog(false, null, NotificationLogDialog("Usage today", text))
    }
}
