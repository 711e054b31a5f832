package app.di

import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the services that build the settings screen's dialogs (WallpaperController). */
class DialogRegistry {
    val holders: MutableList<DialogBuilderHolder> = CopyOnWriteArrayList()

    fun addListener(holder: DialogBuilderHolder) {
        if (!holders.contains(holder)) holders.add(holder)
    }

    /** A service that builds dialogs of the settings screen. */
    interface DialogBuilderHolder
}
