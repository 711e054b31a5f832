package dralalio.launcher.backend

import org.json.JSONObject

/** Builds a backend model from its JSON form. */
fun interface JsonDeserializer<T> {
    fun deserialize(json: JSONObject): T
}
