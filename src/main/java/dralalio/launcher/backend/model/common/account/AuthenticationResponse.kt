package dralalio.launcher.backend.model.common.account

import dralalio.launcher.backend.JsonDeserializer

/** The backend's answer to a sign-in: the session token. */
class AuthenticationResponse(val token: String) {
    companion object {
        fun serializer() = JsonDeserializer { AuthenticationResponse(it.getString("token")) }
    }
}
