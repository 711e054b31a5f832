// Stands in for the sign-in and sync backend, which can't be had: a plain HTTP server on this
// machine's loopback address only (127.0.0.1, a free port). It answers from what it is sent: a
// code it issued for that email, too many attempts after its limit, an unknown code refused. It
// never grants a purchase. Point the app at it through BackendClient.URL_KEY.
package dralalio.launcher.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class BackendStandIn(private val attemptLimit: Int = 3) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val codes = ConcurrentHashMap<String, String>()
    private val attempts = ConcurrentHashMap<String, Int>()
    private val users = ConcurrentHashMap<String, String>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val expired = ConcurrentHashMap.newKeySet<String>()

    /** Verification calls answered before it rate-limits them (HTTP 429). */
    @Volatile var verifyLimit = Int.MAX_VALUE
    @Volatile var verifyCalls = 0

    /** Verification calls answered with a server error (HTTP 503) before it answers them. */
    @Volatile var verifyFailures = 0

    /** Refuses every token it is sent, as after the account's sessions were revoked. */
    @Volatile var revoked = false

    /** Requests answered so far. */
    @Volatile var requests = 0

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/auth/email") { answer(it) { body ->
            val email = body.getString("email")
            when {
                // An address it can't mail: no @, or a local part over 64 characters.
                !email.contains('@') || email.substringBefore('@').length > 64 -> 400 to null
                attempts.merge(email, 1, Int::plus)!! > attemptLimit -> 429 to null
                else -> {
                    codes[email] = Random.nextInt(100000, 1000000).toString()
                    204 to null
                }
            }
        } }
        server.createContext("/auth/sign-in") { answer(it) { body ->
            val email = body.getString("email")
            if (codes[email] != body.getString("code")) 401 to null
            else {
                codes.remove(email)
                200 to JSONObject().put("token", issue(users.getOrPut(email) { UUID.randomUUID().toString() }))
            }
        } }
        server.createContext("/auth/refresh") { answer(it) { body ->
            val user = tokens.remove(body.getString("token"))
            if (user == null || revoked) 401 to null else 200 to JSONObject().put("token", issue(user))
        } }
        server.createContext("/purchases/verify") { answer(it) { body ->
            when {
                revoked || tokens[body.getString("token")] == null || body.getString("token") in expired -> 401 to null
                ++verifyCalls > verifyLimit -> 429 to null
                verifyCalls <= verifyFailures -> 503 to null
                else -> {
                    val purchases = JSONArray()
                    val asked = body.getJSONArray("purchases")
                    for (i in 0 until asked.length()) purchases.put(
                        JSONObject().put("productId", asked.getJSONObject(i).getString("productId")).put("purchased", false))
                    200 to JSONObject().put("purchases", purchases)
                }
            }
        } }
        server.start()
    }

    /** The code the stand-in mailed to this address, as the user would read it. */
    fun codeFor(email: String): String? = codes[email]

    /** Lets a token expire: it verifies nothing more, but can still be refreshed. */
    fun expire(token: String) { expired += token }

    private fun issue(user: String): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val payload = JSONObject().put("sub", user).put("jti", UUID.randomUUID().toString()).toString()
        val token = "${enc.encodeToString("{\"alg\":\"none\"}".toByteArray())}.${enc.encodeToString(payload.toByteArray())}."
        tokens[token] = user
        return token
    }

    private fun answer(exchange: HttpExchange, handle: (JSONObject) -> Pair<Int, JSONObject?>) {
        requests++
        val (status, reply) = try {
            handle(JSONObject(exchange.requestBody.readBytes().decodeToString()))
        } catch (e: Exception) {
            400 to null
        }
        val bytes = reply?.toString()?.toByteArray()
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    override fun close() = server.stop(0)
}
