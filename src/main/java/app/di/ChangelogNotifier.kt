/*
 * Posts a low-importance notification for a changelog entry and can cancel it again. Both calls
 * use one fixed id, so a later entry replaces the shown notification instead of adding one.
 * Tapping it starts HomeActivity with a dedicated action and the entry's version as an extra.
 */
package app.di

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity

/** The notification that a new version's changelog can be read; tapping it opens the entry on the home screen. */
class ChangelogNotifier(private val context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun notify(entry: Changelogs.Entry) {
        // Channels exist only from Android O on; creating one that already exists does not
        // duplicate it, so notify can do it every time.
        if (SdkVersion.isAtLeastOreo) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.changelog_channel), NotificationManager.IMPORTANCE_LOW))
        }
        val intent = Intent(context, HomeActivity::class.java)
            .setAction(ACTION_OPEN_LATEST_CHANGELOG)
            .putExtra(EXTRA_VERSION, entry.version)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The same request code with FLAG_UPDATE_CURRENT overwrites the earlier intent's extras,
        // so a tap carries the version of the latest notify.
        val pending = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        @Suppress("DEPRECATION")
        val builder = if (SdkVersion.isAtLeastOreo) Notification.Builder(context, CHANNEL) else Notification.Builder(context)
        // Auto-cancel removes the notification once tapped.
        manager.notify(NOTIFICATION_ID, builder
            .setSmallIcon(R.drawable.ic_light_bulb_24dp)
            .setContentTitle(context.getString(entry.titleRes))
            .setContentText(context.getString(entry.messageRes))
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build())
    }

    fun cancelNotification() = manager.cancel(NOTIFICATION_ID)

    companion object {
        const val ACTION_OPEN_LATEST_CHANGELOG = "dralalio.launcher.open_latest_changelog"
        const val EXTRA_VERSION = "changelog_version"
        private const val CHANNEL = "changelog"
        // Used as request code, notify id and cancel id alike, so all three address the same
        // notification.
        private const val NOTIFICATION_ID = 7
    }
}
