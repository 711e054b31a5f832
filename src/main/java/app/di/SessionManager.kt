/*
 * Keeps the signed-in Session in memory. It reads the session from storage lazily, on the first
 * request, and writes every change through the CredentialStore before updating the cached copy.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.backend.Json
import kotlinx.coroutines.CoroutineScope

/** Holds the signed-in session: stored in the CredentialStore, read back after a restart. */
class SessionManager(
    private val connection: Connection,
    private val scope: CoroutineScope,
    private val remoteConfig: ClipboardService,
    context: Context,
    val preferences: SharedPreferences,
    private val cacheProvider: CacheProvider,
) {
    val credentialStore = CredentialStore(context)
    val json = Json
    private var session: Session? = null
    private var loaded = false

    suspend fun currentSession(): Session? {
        // The guard is loaded rather than a null check, so a stored absence (null) is also cached
        // and is not read again.
        if (!loaded) {
            session = readSession()
            loaded = true
        }
        return session
    }

    suspend fun setSession(newSession: Session?) {
        credentialStore.write(newSession, preferences)
        session = newSession
        loaded = true
    }
}
