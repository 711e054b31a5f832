/*
 * Parses a response body as one JSON object and hands it to the deserializer.
 */
package dralalio.launcher.backend

import app.di.ResponsePayload
import org.json.JSONObject

/** Decodes backend responses. */
object Json {
    fun <T> decode(payload: ResponsePayload, deserializer: JsonDeserializer<T>): T =
        deserializer.deserialize(JSONObject(payload.body))
}
