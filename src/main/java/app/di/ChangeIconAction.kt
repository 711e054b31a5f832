/*
 * Picking the change-icon entry builds the app's child item off the main thread, then shows the
 * icon-pack list for it.
 */
package app.di

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** "Change icon" of the edit dialog: the change-icon list of the app (ChangeIconListBuilder). */
class ChangeIconAction(private val item: ActivityHolder, private val navigator: ScreenNavigator) : suspend (MessageTransaction, View) -> Unit, KoinComponent {
    override suspend fun invoke(transaction: MessageTransaction, view: View) {
        val prefs = get<IconPackPrefs>()
        // Runs on the IO dispatcher; the cast needs an AppItem, and any other item throws
        // ClassCastException.
        val child = withContext(Dispatchers.IO) { ChildItem.of(item as AppItem, prefs) }
        // Runs back on the caller's dispatcher; a missing activity name is passed on as an empty
        // string.
        get<DialogManager>().showResult(ChangeIconListBuilder(child, prefs, prefs.database.iconPacks.getIconPacks(), prefs.database.getActivity() ?: "", navigator))
    }
}
