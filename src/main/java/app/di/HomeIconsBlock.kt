package app.di

import android.content.pm.LauncherApps
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The home activity's icons while it lives: the chosen icon pack is applied at start
 * (StartupCoroutine), and each request to reload all icons (IconRefresher, as the refreshicons
 * command sends) empties the icon cache (ClearIconCacheCoroutine) and draws the home list again.
 */
class HomeIconsBlock(private val activity: HomeActivity) : suspend (CoroutineScope) -> Unit, StartupRuntime, KoinComponent {
    override val iconPackPrefs: IconPackPrefs = get()
    override val launcher: LauncherApps = activity.getSystemService(LauncherApps::class.java)!!
    override val appProvider: UserProfiles = get()

    override suspend fun invoke(scope: CoroutineScope) {
        val refresher = get<IconRefresher>()
        val listener = { request: RefreshRequest ->
            if (request.target == RefreshRequest.Target.ALL_ICONS) {
                scope.launch {
                    ClearIconCacheCoroutine(iconPackPrefs)(this)
                    redraw()
                }
            }
        }
        refresher.addListener(listener)
        try {
            withContext(Dispatchers.Default) { StartupCoroutine(this@HomeIconsBlock).run() }
            awaitCancellation()
        } finally {
            refresher.removeListener(listener)
        }
    }

    private fun redraw() = activity.navigationState().dataAdapter.notifyDataSetChanged()
}
