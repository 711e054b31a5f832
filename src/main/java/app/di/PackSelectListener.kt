package app.di

import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The change-icon list's choice for one app: a pack opens its icons (the app's own match first)
 * and the icon picked in the tile sheet becomes the app's icon; "None" gives the app its own icon. The choice is
 * stored under the launcher's pack packName ("" for none) and the home rows are bound again.
 */
class PackSelectListener(
    private val item: ChildItem,
    private val prefs: IconPackPrefs,
    private val packName: String,
    private val navigator: ScreenNavigator,
) : (Collection<IconPackPrefs.IconPackOption>) -> Unit, KoinComponent {
    override fun invoke(chosen: Collection<IconPackPrefs.IconPackOption>) {
        val option = chosen.firstOrNull() as? IconPackPrefs.IconPackOption.IconPackItem ?: return
        val dialogs = get<DialogManager>()
        get<CoroutineScope>().launch {
            val pack = option.pack ?: return@launch apply(IconRequest("", item.component.packageName, item.component.className, null))
            val context = prefs.context
            val own = pack.components(context)[item.component]
            val tiles = pack.tiles(context).sortedByDescending { it.textRes == own }
            dialogs.updateDialog(TileSheetDialog(context.getString(R.string.change_app_icon, item.label), tiles, navigator) { tile ->
                get<CoroutineScope>().launch { apply(IconRequest(pack.packageName, item.component.packageName, item.component.className, tile.textRes)) }
            })
        }
    }

    private suspend fun apply(icon: IconRequest) {
        withContext(Dispatchers.IO) { prefs.setCustomIcon(item, packName, icon) }
        navigator.dataAdapter.notifyDataSetChanged()
    }
}
