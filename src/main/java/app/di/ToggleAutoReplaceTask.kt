package app.di

import kotlinx.coroutines.CoroutineScope

/** After the icon assistant's auto-apply was switched: turned on, the icons are reloaded so its choices show. */
class ToggleAutoReplaceTask(private val handler: DebugCommandHandler, private val enabled: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (enabled) (handler.iconRefresher.value as IconRefresher).refresh(RefreshRequest.Target.ALL_ICONS)
    }
}
