package app.di

import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Process
import androidx.core.content.ContextCompat
import dralalio.launcher.icon.icon_pack.custom_icon.CustomIconEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.jvm.internal.Ref

/** The icon-pack controller: the chosen pack, its icons and the dialogs that change them. */
class IconPackPrefs(val context: Context, val database: IconRepository) : KoinComponent {
    val modelStore = IconPackModel(database.iconPacks)
    val state: IconPackModel get() = modelStore

    /** The screen the icon-pack dialogs work for (the Icon Assistant tip hands it over). */
    var navigator: ScreenNavigator? = null

    /** Renders every launchable app of the user with the chosen pack, replacing the cached icons. */
    fun applyTo(launcher: LauncherApps, appProvider: UserProfiles) {
        database.getStore().clear()
        for (info in launcher.getActivityList(null, appProvider.myUserHandle())) {
            database.getIcon(info)
        }
    }

    /**
     * Makes pack (null for none) the icon pack: after the user confirms a sample of its icons, the
     * progress dialog shows while every app's icon is rendered again; when the pack lacks icons the
     * user chooses what to do, and onMissing acts on it. False when the user declines the pack.
     */
    suspend fun changeIconPack(pack: IconPackInfo?, dialogs: DialogManager, launcher: LauncherApps, appProvider: UserProfiles, mode: IconRestorer.Mode = IconRestorer.Mode.KEEP_CUSTOM_ICONS, onMissing: (MissingIconsAction) -> Unit): Boolean {
        if (pack != null) {
            val dpi = context.resources.displayMetrics.densityDpi
            val sample = pack.components(context).values.firstNotNullOfOrNull { pack.loadDrawable(context, it, dpi) }
            if (sample != null && dialogs.showResultDialog(function = ShortcutPreviewDialogBuilder(pack, sample)) != DialogResult.POSITIVE) return false
        }
        val progress = Ref.ObjectRef<DialogLauncher>()
        dialogs.showDialog(consumer = ChangeIconPackDialog(mode, this, progress))
        database.iconPacks.setCurrentPack(pack?.packageName)
        withContext(Dispatchers.Default) { applyTo(launcher, appProvider) }
        dialogs.dismiss(progress.element)
        if (pack != null) {
            val missing = launcher.getActivityList(null, appProvider.myUserHandle()).count { pack.components(context)[it.componentName] == null }
            if (missing > 0) onMissing(dialogs.showItems(MissingIconsDialog(missing, this)).firstOrNull() ?: MissingIconsAction.USE_DEFAULT_ICONS)
        }
        return true
    }

    /** The rows of the icon-pack lists: a pack (null for none) or one of the list's actions. */
    sealed class IconPackOption {
        data class IconPackItem(val pack: IconPackInfo?) : IconPackOption()
        object EditIndividually : IconPackOption()
        object GetMorePacks : IconPackOption()
        object IconAssistant : IconPackOption()
        object ResetIcon : IconPackOption()
    }

    /** The Icon Assistant's switch (IconAssistant's preference); the icon-pack list's switch row shows showBadge. */
    inner class AssistantSettings {
        var showBadge: Boolean
            get() = database.iconPacks.prefs.getBoolean(IconAssistant.KEY_ENABLED, false)
            set(value) = database.iconPacks.prefs.edit().putBoolean(IconAssistant.KEY_ENABLED, value).apply()
    }

    val settings = AssistantSettings()

    /** The icon chosen for item while the current pack is in use, or null. Runs off the main thread. */
    fun customIcon(item: ActivityHolder): IconRequest? =
        database.customIcons?.find(item.key.type, item.key.id, database.getActivity() ?: "")?.toRequest()

    /** Stores icon as item's own icon while the launcher uses the pack launcherIppn ("" for none). */
    fun setCustomIcon(item: ChildItem, launcherIppn: String, icon: IconRequest) {
        database.customIcons!!.insert(CustomIconEntity().apply {
            iconResourceName = icon.resourceName
            iconPackageName = icon.packageName
            iconClassName = icon.className
            sourceIppn = icon.key
            this.launcherIppn = launcherIppn
            timestamp = System.currentTimeMillis()
            itemId = item.key.id
            itemType = item.key.type
        })
    }

    /** Drops the icons chosen for item, so it shows the pack's icon or its own again. */
    fun resetCustomIcon(item: ChildItem) {
        database.customIcons!!.remove(item.key.type, item.key.id)
    }

    /** What to do with the user's own icons when the pack changes. */
    enum class ResetChoice { RESET, KEEP, ENABLE_ICON_ASSISTANT }

    /** What to do about the apps the new pack has no icon for. */
    enum class MissingIconsAction { REPLACE_MANUALLY, USE_DEFAULT_ICONS }

    /** The chosen pack's name, as its app is called. */
    fun packLabel(): String? {
        val pkg = database.getActivity() ?: return null
        return database.iconPacks.getIconPacks().firstOrNull { it.packageName == pkg }?.label ?: pkg
    }

    /**
     * The icon picker's pen tile (no pack icons to offer): the icon-pack list, with the pack in
     * use checked and the number of apps it has no icon for.
     */
    fun handle(navigator: ScreenNavigator) {
        val packs = database.iconPacks.getIconPacks()
        val selected = packs.firstOrNull { it.packageName == database.getActivity() }
        val apps = context.getSystemService(LauncherApps::class.java)!!.getActivityList(null, Process.myUserHandle())
        val missing = if (selected == null) 0 else apps.count { selected.components(context)[it.componentName] == null }
        val current = Ref.ObjectRef<String?>().apply { element = selected?.packageName }
        get<DialogManager>().showResult(IconPackListBuilder(this, selected, missing, packs, current, navigator))
    }

    /** Opens the app store's search for icon packs. */
    fun openStore() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=icon%20pack"))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /** Loads one of the launcher's own drawables for a dialog. */
        fun drawable(prefs: IconPackPrefs, res: Int): suspend (Context) -> Drawable? = { ContextCompat.getDrawable(it, res) }

        /** Loads an installed pack's app icon for a dialog; null once the pack is gone. */
        fun packIcon(prefs: IconPackPrefs, packageName: String): suspend (Context) -> Drawable? = {
            try {
                it.packageManager.getApplicationIcon(packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
    }
}
