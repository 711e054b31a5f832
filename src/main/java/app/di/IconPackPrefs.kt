package app.di

import android.content.Context
import android.content.pm.LauncherApps

/** The icon-pack controller: the chosen pack, its icons and the dialogs that change them. */
class IconPackPrefs(val context: Context, val database: IconRepository) {
    val modelStore = IconPackModel(database.iconPacks)
    val state: IconPackModel get() = modelStore

    /** Renders every launchable app of the user with the chosen pack, replacing the cached icons. */
    fun applyTo(launcher: LauncherApps, appProvider: ActivityInfoSource) {
        database.getStore().clear()
        for (info in launcher.getActivityList(null, appProvider.myUserHandle())) {
            database.getIcon(info)
        }
    }
}
