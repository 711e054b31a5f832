package app.di

import android.content.ComponentName
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.os.Process
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.jvm.internal.Ref

/**
 * The icon-pack list's choice: another pack (or none) becomes the icon pack. When the user chose
 * icons of their own under the pack in use, they first choose to reset them, keep them, or let the
 * Icon Assistant restore them when that pack comes back. [currentPack] holds the pack in use.
 */
class ChangeIconPackAction(private val currentPack: Ref.ObjectRef<String?>, private val prefs: IconPackPrefs, private val navigator: ScreenNavigator) :
    (Collection<IconPackPrefs.IconPackOption>) -> Unit, KoinComponent {
    override fun invoke(chosen: Collection<IconPackPrefs.IconPackOption>) {
        val pack = (chosen.firstOrNull() as? IconPackPrefs.IconPackOption.IconPackItem ?: return).pack
        val previous = currentPack.element
        if (pack?.packageName == previous) return
        val dialogs = get<DialogManager>()
        get<CoroutineScope>().launch {
            val customIcons = prefs.database.customIcons
            val custom = if (customIcons == null) emptyList() else withContext(Dispatchers.IO) { customIcons.all(previous ?: "") }
            var mode = IconRestorer.Mode.KEEP_CUSTOM_ICONS
            if (custom.isNotEmpty()) {
                val pm = prefs.context.packageManager
                val items = custom.map {
                    val label = try {
                        pm.getActivityInfo(ComponentName(it.iconPackageName, it.iconClassName), 0).loadLabel(pm)
                    } catch (e: PackageManager.NameNotFoundException) {
                        it.iconPackageName
                    }
                    ActivityHolder(label, ItemKey(it.itemType, it.itemId, it.iconPackageName, Process.myUserHandle()))
                }
                mode = when (dialogs.showItems(ResetIconsDialogBuilder(items)).firstOrNull() ?: return@launch) {
                    IconPackPrefs.ResetChoice.RESET -> IconRestorer.Mode.RESET_CUSTOM_ICONS
                    IconPackPrefs.ResetChoice.KEEP -> IconRestorer.Mode.KEEP_CUSTOM_ICONS
                    IconPackPrefs.ResetChoice.ENABLE_ICON_ASSISTANT -> IconRestorer.Mode.IA_AUTO_REPLACE_AND_RESTORE
                }
            }
            val launcher = prefs.context.getSystemService(LauncherApps::class.java)!!
            val changed = prefs.changeIconPack(pack, dialogs, launcher, UserProfiles(prefs.context), mode) {
                if (it == IconPackPrefs.MissingIconsAction.REPLACE_MANUALLY) EditMissingIconsAction(prefs, navigator)()
            }
            if (!changed) return@launch
            currentPack.element = pack?.packageName
            // The icons chosen earlier under the new pack, which come back with it.
            val restored = if (customIcons == null) 0 else withContext(Dispatchers.IO) {
                when (mode) {
                    IconRestorer.Mode.RESET_CUSTOM_ICONS -> customIcons.clear()
                    IconRestorer.Mode.KEEP_CUSTOM_ICONS -> customIcons.moveTo(previous ?: "", pack?.packageName ?: "")
                    // Left under the previous pack: they come back with it.
                    IconRestorer.Mode.IA_AUTO_REPLACE_AND_RESTORE -> prefs.settings.showBadge = true
                }
                customIcons.all(pack?.packageName ?: "").size
            }
            navigator.dataAdapter.notifyDataSetChanged()
            if (mode == IconRestorer.Mode.IA_AUTO_REPLACE_AND_RESTORE) dialogs.showDialog(consumer = IconAssistantAppliedDialog(prefs, restored, navigator))
        }
    }
}
