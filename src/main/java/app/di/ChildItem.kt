package app.di

import android.content.ComponentName

/**
 * An app whose icon the user changes: its label, its key (the CustomIcon row's item_type and
 * item_id), its activity, and whether it already has an icon of the user's choice.
 */
class ChildItem(val label: CharSequence, val key: ItemKey, val component: ComponentName, private val customIcon: IconRequest?) {
    fun hasCustomIcon(): Boolean = customIcon != null

    companion object {
        /** The app item as the change-icon list shows it; reads the database, so off the main thread. */
        fun of(item: AppItem, prefs: IconPackPrefs) = ChildItem(item.label, item.key, item.activity.component!!, prefs.customIcon(item))
    }
}
