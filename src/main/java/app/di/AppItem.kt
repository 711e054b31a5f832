package app.di

import android.content.ComponentName
import android.content.Intent

/** An App row in the list: launched through [activity]; flag 0x200 marks an app the user hid. */
class AppItem(row: ItemEditorEntry, dependencies: ActivityHolder.LauncherActivity) :
    ActivityHolder(row.label, ItemKey(0, row.id, row.packageName, dependencies.userFor(row.user))) {

    val flag = row.flags

    val count = row.usage.toInt()

    val filter = ItemFilter(row.packageName, key.user)

    val activity: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setComponent(ComponentName(row.packageName, row.className))

    override val isActive get() = flag and 0x200 == 0

    /** The companion app's shortcuts show for the apps the user keeps in the list. */
    val showShortcuts get() = isActive
}
