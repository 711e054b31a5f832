package app.di

import android.util.Base64
import org.json.JSONObject

/** A signed-in session: the backend's token, how it was obtained, and the user it names. */
class Session(val token: String, val kind: CredentialStore.Kind, val userId: String) {
    companion object {
        /** The user is the subject ("sub") of the token's payload, its second dot-separated part. */
        fun create(token: String, kind: CredentialStore.Kind): Session {
            val payload = Base64.decode(token.split('.')[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            return Session(token, kind, JSONObject(String(payload)).getString("sub"))
        }
    }
}
