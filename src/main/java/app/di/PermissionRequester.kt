package app.di

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import dralalio.launcher.notification.NotificationListener
import java.lang.ref.WeakReference

/**
 * The notification-access request: the user is sent to the system's notification access screen
 * from the home activity it is bound to. While the request waits for the user, requestState() is
 * 1; a new home activity marks it answered.
 */
class PermissionRequester(private val context: Context, private val preferences: SharedPreferences) {
    private var activity = WeakReference<Activity>(null)

    /** 0: nothing asked, 1: the user was sent to the access screen and has not come back. */
    fun requestState(): Int = if (preferences.getBoolean(KEY_PENDING, false)) 1 else 0

    fun setPending(pending: Boolean) = preferences.edit().putBoolean(KEY_PENDING, pending).apply()

    fun bind(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun hasAccess(): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners") ?: return false
        val listener = ComponentName(context, NotificationListener::class.java).flattenToString()
        return enabled.split(':').contains(listener)
    }

    /** Opens the access screen from the bound activity; false when none is bound. */
    fun request(): Boolean {
        val activity = activity.get() ?: return false
        setPending(true)
        activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        return true
    }

    companion object {
        private const val KEY_PENDING = "dralalio.launcher.key.NOTIFICATION_ACCESS_REQUEST_PENDING"
    }
}
