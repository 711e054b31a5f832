/*
 * Replaces the current session, but throws VeException code 4 if the new session belongs to a
 * different user.
 */
package app.di

import dralalio.launcher.util.VeException

@Suppress("ObjectPropertyName", "FunctionName")
suspend fun SessionManager.validateAndStore(newSession: Session) {
    val oldSession = this.currentSession()
    // With no current session, any user is accepted, and a new session for the same user also
    // replaces the old one.
    if (oldSession != null && newSession.userId != oldSession.userId) {
        throw VeException(4, null)
    } else {
        this.setSession(newSession)
    }
}
