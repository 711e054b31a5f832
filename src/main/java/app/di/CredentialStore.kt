/*
 * Saves and restores a session across two stores. The token goes to a private "credentials" file,
 * and the session kind goes to the preferences the caller passes in.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences

/** Keeps the session token in the app's private credentials file; its kind lives in the app preferences. */
class CredentialStore(context: Context) {
    private val store: SharedPreferences = context.getSharedPreferences("credentials", Context.MODE_PRIVATE)

    enum class Kind { EMAIL }

    /**
     * A null session writes null to both keys, which SharedPreferences treats as removal. Each
     * apply commits on its own, so the two stores are not updated together.
     */
    fun write(session: Session?, preferences: SharedPreferences) {
        store.edit().putString(TOKEN, session?.token).apply()
        preferences.edit().putString(KIND, session?.kind?.name).apply()
    }

    companion object {
        private const val TOKEN = "token"
        private const val KIND = "dralalio.launcher.key.SESSION_KIND"

        suspend fun read(credentialStore: CredentialStore, preferences: SharedPreferences): Session? {
            val token = credentialStore.store.getString(TOKEN, null) ?: return null
            val kind = preferences.getString(KIND, null) ?: return null
            // valueOf throws IllegalArgumentException when the stored name is not a Kind constant.
            return createSession(token, Kind.valueOf(kind))
        }
    }
}
