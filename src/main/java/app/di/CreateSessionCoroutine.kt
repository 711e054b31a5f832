/*
 * Builds a Session from a token and a credential kind through Session.create.
 */
package app.di

@Suppress("ObjectPropertyName", "FunctionName")
suspend fun createSession(
    token: String,
    kind: CredentialStore.Kind,
): Session = Session.create(token, kind)
