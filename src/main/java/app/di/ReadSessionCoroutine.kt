/*
 * Makes the same CredentialStore.read call as readCredentials and returns its result.
 */
package app.di

@Suppress("ObjectPropertyName", "FunctionName")
suspend fun SessionManager.readSession() = CredentialStore.read(credentialStore, preferences)
