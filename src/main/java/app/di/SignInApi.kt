package app.di

import dralalio.launcher.backend.BackendClient
import dralalio.launcher.util.HttpException
import org.json.JSONObject

/** The backend's sign-in calls: a code by email, then the code for a session, and session refresh. */
class SignInApi(private val client: BackendClient, private val sessionManager: SessionManager) {

    /** Asks the backend to mail a sign-in code to email. */
    suspend fun verifyEmail(email: String) {
        client.post("auth/email", JSONObject().put("email", email))
    }

    /** Trades the mailed code for a session and stores it. */
    suspend fun signIn(email: String, code: String): Session {
        val payload = client.post("auth/sign-in", JSONObject().put("email", email).put("code", code))
        val session = createSession(sessionManager.parseAuthResponse(payload).token, CredentialStore.Kind.EMAIL)
        sessionManager.validateAndStore(session)
        return session
    }

    /** Trades the stored token for a fresh one; a refused token asks the user to sign in again. */
    suspend fun refresh() {
        val session = sessionManager.readCredentials() ?: return sessionManager.askRelogin()
        try {
            val payload = client.post("auth/refresh", JSONObject().put("token", session.token))
            sessionManager.validateAndStore(createSession(sessionManager.parseAuthResponse(payload).token, session.kind))
        } catch (e: HttpException) {
            if (e.code != 401) throw e
            sessionManager.askRelogin()
        }
    }
}
