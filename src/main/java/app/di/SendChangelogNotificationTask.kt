/*
 * Posts one auto-cancelling notification whose tap opens HomeActivity with the latest-changelog
 * action and the installed version code as an extra. On Android 8 and later it first makes sure
 * the channel exists. The channel id and the notification id come from the companion constants, so
 * a repeat post replaces the earlier notification instead of adding one.
 */
package app.di

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.CoroutineScope

/** Posts the "what's new" notification; a tap opens the latest changelog on the home screen. */
class SendChangelogNotificationTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context: Context = handler.context
        // With no NotificationManager the task ends and posts nothing.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        if (SdkVersion.isAtLeastOreo) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Updates", NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The version is read from this app's own package info, so the tap names the changelog of
        // the build that is running.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        val open = Intent(context, HomeActivity::class.java)
            .setAction("dralalio.launcher.open_latest_changelog")
            .putExtra("changelog_version", version)
        // FLAG_UPDATE_CURRENT lets a repeat post with the same request code carry the new extras;
        // FLAG_IMMUTABLE exists only from API 23, so older devices pass 0 in its place.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or (if (SdkVersion.atLeastM) PendingIntent.FLAG_IMMUTABLE else 0)
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_search_24dp)
            .setContentTitle("What's new")
            .setContentText("See what changed in this version")
            .setContentIntent(PendingIntent.getActivity(context, ID, open, flags))
            .setAutoCancel(true)
            .build()
        manager.notify(ID, notification)
    }

    companion object {
        const val CHANNEL = "updates"
        const val ID = 7001
    }
}
