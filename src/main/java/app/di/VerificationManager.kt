/*
 * Sends purchases to the server for verification and keeps the answer. verify posts each target's
 * product id and purchase token together with the session token, turns transport failures into
 * PvException, and stores the parsed reply in purchases. start runs the work inside a
 * caller-supplied coroutine scope through a VerificationJob. That job gets this manager, fresh
 * counters and a backoff seeded from initialBackoff. state starts null and changes only through
 * setState.
 */
package app.di

import dralalio.launcher.backend.BackendClient
import dralalio.launcher.purchase.PurchaseInfoResponse
import dralalio.launcher.util.HttpException
import dralalio.launcher.util.PvException
import dralalio.launcher.util.ServerConnectionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/** Verifies purchases with the server under the signed-in session and publishes the outcome. */
class VerificationManager(
    private val client: BackendClient,
    private val sessionManager: SessionManager,
    val session: SignInApi,
    private val initialBackoff: Long = 1000L,
) {
    private val _state = MutableStateFlow<VerificationState?>(null)
    val state: StateFlow<VerificationState?> = _state

    /** The server's answer of the last successful verification. */
    var purchases: List<PurchaseInfoResponse> = emptyList()
        private set

    fun setState(state: VerificationState) {
        _state.value = state
    }

    /**
     * The returned Job belongs to the given scope, so cancelling that scope also stops the
     * verification.
     */
    fun start(scope: CoroutineScope, items: Collection<VerificationTarget>): Job = scope.launch {
        VerificationJob(this@VerificationManager, Ref.IntRef(), Ref.LongRef().apply { element = initialBackoff }, Ref.IntRef(), items)
            .invokeSuspend()
    }

    suspend fun verify(items: Collection<VerificationTarget>) {
        val token = sessionManager.readCredentials()?.token ?: ""
        val asked = JSONArray()
        items.forEach { asked.put(JSONObject().put("productId", it.productId).put("purchaseToken", it.purchaseToken)) }
        val answer = try {
            client.post("purchases/verify", JSONObject().put("token", token).put("purchases", asked))
        } catch (e: HttpException) {
            // An HTTP error keeps its status code in the PvException, while a connection failure
            // carries a null code, so the two cases differ by code.
            throw PvException(e.code, e)
        } catch (e: ServerConnectionException) {
            throw PvException(null, e)
        }
        val list = JSONObject(answer.body).getJSONArray("purchases")
        // purchases is replaced only after every entry parses. A missing key or wrong type throws
        // JSONException and leaves the previous list in place. Example: a reply with two entries
        // yields a list of two in the same order.
        purchases = (0 until list.length()).map {
            val p = list.getJSONObject(it)
            PurchaseInfoResponse(p.getString("productId"), p.getBoolean("purchased"))
        }
    }
}
