package app.di

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.content.SharedPreferences
import android.os.Process
import android.os.UserHandle
import android.os.UserManager

/** An item of the app list (app, widget, shortcut) under its key; a notification row shows its label as the header. */
open class ActivityHolder(@JvmField val label: CharSequence, @JvmField val key: ItemKey) {

    open val isActive: Boolean get() = true

    val type get() = ItemType.of(key.type)

    private var sortKey: String? = null

    /** The identity feeds match an updated holder by. */
    @JvmField val id: ItemKey = key

    /** Renewed each time the holder takes a row (app-wide counter): a feed rebuilds when it changes. */
    @JvmField var revision = 0

    /** Drops what the holder derived from its row, so it is derived again from the row it now holds. */
    fun reset() {
        sortKey = null
        revision = revisions.incrementAndGet()
    }

    /** Derives what sorting reads before a feed sorts the holder. */
    fun prepare() {
        sortKey()
    }

    /** Loads what the entry shows, off the main thread (ContextInitCoroutine): the row is prepared for sorting. */
    open suspend fun initContent(context: Context) = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
        prepare()
    }

    /** Whether the item's app is on the device; a missing one can only be installed or removed. */
    open fun isInstalled(): Boolean = true

    /** Whether the system's app details screen applies (apps and widgets). */
    open fun hasAppInfo(): Boolean = false

    /** Opens the system's details screen of the item's package. */
    open fun showAppInfo(context: Context, bounds: Rect?, options: Bundle?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", key.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.sourceBounds = bounds
        context.startActivity(intent, options)
    }

    /** Removes the item from the launcher (an app: asks the system to uninstall it). */
    open fun remove(settings: HomeListController) = Unit

    /** Whether the item can carry a pop-up of other items. */
    open fun supportsPopUp(): Boolean = false

    fun sortKey(): String = sortKey ?: label.toString().lowercase().also { sortKey = it }

    /** The same item under its key: the user's lists know an item again after the app list renews its holder. */
    override fun equals(other: Any?) = other is ActivityHolder && other.key == key

    override fun hashCode() = key.hashCode()

    /** What the items need from the device: the users their rows name by serial number. */
    class LauncherActivity(val context: Context) {
        fun userFor(serial: Long): UserHandle =
            context.getSystemService(UserManager::class.java)!!.getUserForSerialNumber(serial) ?: Process.myUserHandle()
    }

    companion object {
        private val revisions = java.util.concurrent.atomic.AtomicInteger()

        /** Labels in alphabetical order, or the reverse when the "sort_descending" preference is set. */
        @JvmStatic
        fun comparator(prefs: SharedPreferences): Comparator<ActivityHolder> {
            val byLabel = compareBy<ActivityHolder> { it.sortKey() }
            return if (prefs.getBoolean("sort_descending", false)) byLabel.reversed() else byLabel
        }
    }
}
