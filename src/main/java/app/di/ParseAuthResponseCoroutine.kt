/*
 * Decodes a response payload into an AuthenticationResponse with the session manager's json
 * decoder and that type's serializer.
 */
package app.di

import dralalio.launcher.backend.model.common.account.AuthenticationResponse

@Suppress("ObjectPropertyName", "FunctionName")
suspend fun SessionManager.parseAuthResponse(responseBody: ResponsePayload): AuthenticationResponse =
    json.decode(responseBody, AuthenticationResponse.serializer())
