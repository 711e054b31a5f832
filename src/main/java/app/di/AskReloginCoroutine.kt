/*
 * Clears the session, then stores a flag asking the user to log in again.
 */
package app.di

@Suppress("ObjectPropertyName", "FunctionName")
suspend fun SessionManager.askRelogin() {
    this.setSession(null)
    preferences.putBoolean("dralalio.launcher.key.ASK_USER_TO_LOG_IN_AGAIN", true)
}
