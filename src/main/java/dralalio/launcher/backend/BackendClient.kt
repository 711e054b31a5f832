/*
 * Sends a JSON POST to the backend on the IO dispatcher and returns the body of a 2xx reply.
 * Connection failures and other status codes become two distinct exceptions.
 */
package dralalio.launcher.backend

import android.content.Context
import android.content.SharedPreferences
import app.di.ResponsePayload
import dralalio.launcher.R
import dralalio.launcher.util.HttpException
import dralalio.launcher.util.ServerConnectionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Talks JSON over HTTP to the sign-in and sync backend at the URL of the BACKEND_URL setting. */
class BackendClient(private val context: Context, private val preferences: SharedPreferences) {

    /** Posts body to path; a status outside 2xx throws HttpException, an unreachable server ServerConnectionException. */
    suspend fun post(path: String, body: JSONObject): ResponsePayload = withContext(Dispatchers.IO) {
        // A base URL saved in preferences wins over the one in resources. The path is appended
        // as-is, so base and path must join into one valid URL.
        val base = preferences.getString(URL_KEY, null) ?: context.getString(R.string.backend_url)
        val status: Int
        val text: String
        try {
            val connection = URL(base + path).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            status = connection.responseCode
            // Only 2xx replies are read; for any other status the text stays empty and is never
            // used.
            text = if (status in 200..299) connection.inputStream.use { it.readBytes().decodeToString() } else ""
            connection.disconnect()
        } catch (e: IOException) {
            throw ServerConnectionException(e)
        }
        // This check sits after the try, so HttpException is not caught and rewrapped. Status 404
        // throws HttpException(404), while an IOException above becomes ServerConnectionException.
        if (status !in 200..299) throw HttpException(status)
        ResponsePayload(text)
    }

    companion object {
        const val URL_KEY = "dralalio.launcher.key.BACKEND_URL"
    }
}
