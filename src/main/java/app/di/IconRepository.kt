package app.di

import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Serves each activity's icon from the store, rendering it with the chosen pack when missing. */
class IconRepository(val iconProvider: IconProvider, val iconPacks: EventDispatcherConfig, private val store: IconStore) {
    /** The chosen icon pack's package, or null for none. */
    fun getActivity(): String? = iconPacks.getCurrentPack()

    fun getStore(): IconStore = store

    fun getIcon(info: LauncherActivityInfo): Bitmap? {
        val key = info.componentName.flattenToString() + "#" + info.user.hashCode()
        store.get(key)?.let { return it }
        val icon = iconProvider.createIconInfo(info, iconPacks.findOverride(info.componentName.packageName), null, true) ?: return null
        store.put(key, icon.bitmap)
        return icon.bitmap
    }

    /** The current icon of the item's app. */
    fun loadIcon(item: ActivityHolder): Drawable? {
        val apps = iconPacks.context.getSystemService(LauncherApps::class.java)!!
        val info = apps.getActivityList(item.key.packageName, item.key.user).firstOrNull() ?: return null
        return getIcon(info)?.let { BitmapDrawable(iconPacks.context.resources, it) }
    }
}
