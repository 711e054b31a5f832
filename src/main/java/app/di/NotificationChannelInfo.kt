/*
 * Builds a snapshot of a posted notification from the notification and its listener ranking:
 * channel, importance, priority, whether it is enabled or silenced, the conversation shortcut,
 * messages and actions. Fields are read only on API levels that have them.
 */
package app.di

import android.app.Notification
import android.app.NotificationManager
import android.content.pm.ShortcutInfo
import android.os.Build
import android.os.Bundle
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.StatusBarNotification

/** What the system says about a posted notification's channel, and its messages and actions. */
data class NotificationChannelInfo(
    @JvmField val channelId: String?,
    @JvmField val channelName: CharSequence?,
    @JvmField val importance: Int,
    @JvmField val priority: Int?,
    @JvmField val enabled: Boolean,
    @JvmField val silenced: Boolean,
    @JvmField val conversation: ShortcutInfo?,
    @JvmField val messages: List<Bundle>,
    @JvmField val actions: List<Notification.Action>,
) {
    companion object {
        /** Without a ranking (none sent yet) the channel counts as enabled at default importance. */
        @JvmStatic
        fun of(sbn: StatusBarNotification, ranking: Ranking?): NotificationChannelInfo {
            val notification = sbn.notification
            val messages = notification.extras.getParcelableArray("android.messages")?.filterIsInstance<Bundle>()
            // The ranking's channel object exists only from API 26. Below that, the channel id and
            // name stay null.
            val channel = if (Build.VERSION.SDK_INT >= 26) ranking?.channel else null
            // Without a ranking, importance falls back to default, so enabled comes out true. A
            // ranking at IMPORTANCE_NONE makes enabled false.
            val importance = ranking?.importance ?: NotificationManager.IMPORTANCE_DEFAULT
            // Silenced needs a ranking that is suspended or fails the current interruption filter.
            // Messages or actions that are absent become empty lists rather than null.
            return NotificationChannelInfo(
                channel?.id ?: if (Build.VERSION.SDK_INT >= 26) notification.channelId else null,
                channel?.name,
                importance,
                notification.priority,
                importance != NotificationManager.IMPORTANCE_NONE,
                ranking != null && (ranking.isSuspended || !ranking.matchesInterruptionFilter()),
                if (Build.VERSION.SDK_INT >= 30) ranking?.conversationShortcutInfo else null,
                messages ?: emptyList(),
                notification.actions?.toList() ?: emptyList(),
            )
        }
    }
}
