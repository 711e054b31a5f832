/*
 * Clears the session by taking the SessionManager from the handler's Koin container and setting
 * its session to null; the scope goes unused.
 */
package app.di

import kotlinx.coroutines.CoroutineScope

/** Signs out: drops the stored session. */
class LogoutTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.getKoin().get<SessionManager>(SessionManager::class, null, null).setSession(null)
    }
}
