package app.di

import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Serves each activity's icon from the store, rendering it with the chosen pack when missing; an
 * item's own choice in the CustomIcon table (customIcons) comes before the pack.
 */
class IconRepository(val iconProvider: IconProvider, val iconPacks: IconPackRegistry, private val store: IconStore, val customIcons: CustomIconInfoDao? = null) {
    /** The chosen icon pack's package, or null for none. */
    fun getActivity(): String? = iconPacks.getCurrentPack()

    fun getStore(): IconStore = store

    fun getIcon(info: LauncherActivityInfo): Bitmap? = getIcon(info, null)

    /** The activity's icon drawn from source (an item's custom icon), or from the pack when null. */
    fun getIcon(info: LauncherActivityInfo, source: IconSource?): Bitmap? {
        var key = info.componentName.flattenToString() + "#" + info.user.hashCode()
        if (source != null) key += "#" + source.key + "/" + (source as? ResourceIconSource)?.resourceName
        store.get(key)?.let { return it }
        val icon = iconProvider.createIconInfo(info, iconPacks.findOverride(info.componentName.packageName), source, true) ?: return null
        store.put(key, icon.bitmap)
        return icon.bitmap
    }

    /** The current icon of the item's app: the one chosen for it under the current pack, else the pack's or its own. */
    fun loadIcon(item: ActivityHolder): Drawable? {
        val apps = iconPacks.context.getSystemService(LauncherApps::class.java)!!
        val info = apps.getActivityList(item.key.packageName, item.key.user).firstOrNull() ?: return null
        val custom = customIcons?.find(item.key.type, item.key.id, getActivity() ?: "")
        return getIcon(info, custom?.let { iconProvider.createIconRequest(it.toRequest()) })?.let { BitmapDrawable(iconPacks.context.resources, it) }
    }
}
