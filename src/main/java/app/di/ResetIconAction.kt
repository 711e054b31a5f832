package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** "Reset icon": drops the icon the user chose for the item, which shows the pack's or its own again (the icons are drawn again). */
class ResetIconAction(private val prefs: IconPackPrefs, private val item: ChildItem) : () -> Unit, KoinComponent {
    override fun invoke() {
        get<CoroutineScope>().launch {
            withContext(Dispatchers.IO) { prefs.resetCustomIcon(item) }
            get<IconRefresher>().refresh(RefreshRequest.Target.ALL_ICONS)
        }
    }
}
