/*
 * Offers the visible apps that pass offers in a choice dialog, waiting for one pick in the
 * Koin-provided coroutine scope. It then loads that app's child item on the IO dispatcher and
 * opens the icon-change list with the stored icon packs.
 */
package app.di

import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** "Edit icons individually": the user picks one of the apps, then its icon (ChangeIconListBuilder). */
open class EditIconsAction(private val prefs: IconPackPrefs, private val navigator: ScreenNavigator) : () -> Unit, KoinComponent {
    /** Whether the app is offered. */
    protected open fun offers(item: AppItem): Boolean = true

    override fun invoke() {
        val dialogs = get<DialogManager>()
        // The list is filtered before launch, so the offered apps are fixed at the moment the
        // action runs.
        val apps = get<ItemRepository>().visibleItems.filter { offers(it) }
        get<CoroutineScope>().launch {
            val app = dialogs.showItems<AppItem> {
                title(R.string.edit_icons_individually)
                for (item in apps) option(item, text = item.label)
            }.firstOrNull() ?: return@launch
            val child = withContext(Dispatchers.IO) { ChildItem.of(app, prefs) }
            val packs = prefs.database.iconPacks.getIconPacks()
            dialogs.showResult(ChangeIconListBuilder(child, prefs, packs, prefs.database.getActivity() ?: "", navigator))
        }
    }
}
