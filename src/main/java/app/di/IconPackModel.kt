package app.di

import androidx.lifecycle.MutableLiveData

/** The options the icon-pack list shows: the installed packs and the themed-icons colour. */
class IconPackModel(private val iconPacks: IconPackRegistry) {
    val items = MutableLiveData<List<Any>>()

    fun currentItems(): List<Any> = items.value ?: iconPacks.getIconPacks()

    /** Puts theme at its slot in items, replacing an earlier colour, and publishes the list. */
    fun submitItems(theme: ThemeColor, current: List<Any>): List<Any> {
        val list = current.filterNot { it is ThemeColor }.toMutableList()
        list.add(theme.slot.coerceIn(0, list.size), theme)
        items.value = list
        return list
    }
}
