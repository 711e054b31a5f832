/*
 * Reads credentials through CredentialStore.read, using the manager's credential store and
 * preferences.
 */
package app.di

@Suppress("ObjectPropertyName", "FunctionName")
suspend fun SessionManager.readCredentials() = CredentialStore.read(credentialStore, preferences)
