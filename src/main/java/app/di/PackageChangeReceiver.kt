package app.di

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Follows the packages of the launcher's user: the launcher activities of an installed package join the app list and the
 * App table (rows made as the fresh install's fill makes them), and the apps of an uninstalled one leave both.
 */
class PackageChangeReceiver(
    private val items: ItemRepository, private val scope: CoroutineScope,
    private val config: LaunchableActivities, private val iconProvider: IconProvider
) : BroadcastReceiver() {

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(Intent.ACTION_PACKAGE_REMOVED).apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addDataScheme("package")
        })
    }

    override fun onReceive(context: Context, intent: Intent) {
        // An update removes the package and adds it again: its apps, with their edits, stay.
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
        val pkg = intent.data!!.schemeSpecificPart
        val apps = items.findActiveItems(ItemFilter(pkg, Process.myUserHandle()), true)
        if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
            // An activity whose row outlived an uninstall the launcher did not hear of keeps that row, with its edits.
            val activities = config.settings().filter { info ->
                info.activityInfo.packageName == pkg && apps.none { it.activity.component!!.className == info.activityInfo.name }
            }
            val rows = iconProvider.resolve()
            scope.launch { items.runInTransaction { editor -> activities.forEach { editor.insertItem(rows.create(it, 0, true)) } } }
            return
        }
        scope.launch { items.runInTransaction { editor -> apps.forEach { editor.removeItemByKey(it.key) } } }
    }
}
