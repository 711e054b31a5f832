package app.di

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri

/** An App row in the list: launched through [activity]; flag 0x200 marks an app the user hid. */
class AppItem(row: ItemEditorEntry, dependencies: ActivityHolder.LauncherActivity) :
    ActivityHolder(row.label, ItemKey(0, row.id, row.packageName, dependencies.userFor(row.user))) {

    val flag = row.flags

    val count = row.usage.toInt()

    val filter = ItemFilter(row.packageName, key.user)

    val activity: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setComponent(ComponentName(row.packageName, row.className))

    @JvmField val context: Context = dependencies.context

    /** The row's flags as the options sheet reads them: 0x10 media app, 0x4000 calendar app. */
    @JvmField val flags: Long = row.flags.toLong()

    /** System apps can't be uninstalled, only hidden. */
    @JvmField val isSystemApp: Boolean = try {
        context.packageManager.getApplicationInfo(row.packageName, 0).flags and ApplicationInfo.FLAG_SYSTEM != 0
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The system's usage screen for this app, or null where no activity shows it. */
    @JvmField val usageStatsIntent: Lazy<Intent?> = lazy {
        Intent("android.settings.action.APP_USAGE_SETTINGS").putExtra(Intent.EXTRA_PACKAGE_NAME, row.packageName)
            .takeIf { it.resolveActivity(context.packageManager) != null }
    }

    /** Installed while its package still has a launcher activity, as the home list finds apps. */
    override fun isInstalled() = context.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
        .any { it.activityInfo?.packageName == key.packageName }

    override fun hasAppInfo() = true

    /** Asks the system to uninstall the app. */
    override fun remove(settings: HomeListController) {
        settings.getActivityContext().startActivity(
            Intent(Intent.ACTION_DELETE, Uri.fromParts("package", key.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override val isActive get() = flag and 0x200 == 0

    /** The companion app's shortcuts show for the apps the user keeps in the list. */
    val showShortcuts get() = isActive
}
