package app.di

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Takes the apps of a package uninstalled from the launcher's user out of the app list and the App table. */
class PackageRemovedReceiver(private val items: ItemRepository, private val scope: CoroutineScope) : BroadcastReceiver() {

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(Intent.ACTION_PACKAGE_REMOVED).apply { addDataScheme("package") })
    }

    override fun onReceive(context: Context, intent: Intent) {
        // An update removes the package and adds it again: its apps, with their edits, stay.
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
        val apps = items.findActiveItems(ItemFilter(intent.data!!.schemeSpecificPart, Process.myUserHandle()), true)
        scope.launch { items.runInTransaction { editor -> apps.forEach { editor.removeItemByKey(it.key) } } }
    }
}
