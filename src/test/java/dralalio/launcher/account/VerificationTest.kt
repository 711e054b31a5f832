/*
 * Checks how the verification manager retries against a local backend, using the app's own
 * Koin-provided sign-in, session and backend parts. Each test first points the backend URL
 * preference at a server and may sign in. It then runs one verification with a chosen base
 * back-off in milliseconds and checks the final state, the elapsed time or the server's call
 * count. Tear-down closes the backend and stops Koin, so the next test starts the app's graph
 * afresh.
 */
package dralalio.launcher.account

import app.di.SignInApi
import app.di.SessionManager
import app.di.VerificationManager
import app.di.VerificationState
import app.di.VerificationTarget
import app.di.readSession
import dralalio.launcher.RunningApp
import dralalio.launcher.backend.BackendClient
import dralalio.launcher.backend.BackendStandIn
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/** The verification's back-off rules, on the app's own sign-in parts with short waits. */
@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    private val backend = BackendStandIn()
    private val items = listOf(VerificationTarget("pro", "purchase-token"))

    @After
    fun tearDown() {
        backend.close()
        stopKoin()
    }

    /**
     * commit writes synchronously, so the URL is in the preferences before any request reads it.
     */
    private fun pointAt(url: String = backend.url) = RunningApp.prefs().edit().putString(BackendClient.URL_KEY, url).commit()

    private fun signedIn() = runBlocking {
        pointAt()
        RunningApp.get<SignInApi>().verifyEmail("ada@example.org")
        // Signs in with the code the backend issued for the address after verifyEmail; the first
        // test later expires the token of this result.
        RunningApp.get<SignInApi>().signIn("ada@example.org", backend.codeFor("ada@example.org")!!)
    }

    private fun verify(backoff: Long): VerificationState {
        // The last argument is the base back-off in milliseconds; the other three come from Koin
        // by inferred type.
        val manager = VerificationManager(RunningApp.get(), RunningApp.get(), RunningApp.get(), backoff)
        // join blocks until the whole verification, retries included, has finished, so state holds
        // its final value.
        runBlocking { manager.start(GlobalScope, items).join() }
        return manager.state.value!!
    }

    @Test
    fun anExpiredSessionIsRefreshedAndVerificationGoesOn() {
        val old = signedIn()
        backend.expire(old.token)
        assertEquals(VerificationState.Verified, verify(10))
        assertNotEquals(old.token, runBlocking { RunningApp.get<SessionManager>().readSession() }!!.token)
    }

    @Test
    fun unreachableServerIsTriedFourTimesWithDoublingWaitsAndNoneAfterTheLast() {
        // Binding port 0 and closing the socket at once gives a local port with no listener, so
        // every connection is refused.
        pointAt("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        val start = System.nanoTime()
        val state = verify(300)
        val elapsed = (System.nanoTime() - start) / 1_000_000
        assertTrue(state is VerificationState.Failed)
        assertNull((state as VerificationState.Failed).error.code)
        // Four attempts have three waits between them; starting at 300 ms and doubling, these give
        // 300 + 600 + 1200 = 2100 ms. A further 2400 ms wait after the last attempt would reach
        // 4500 ms, past the upper bound.
        assertTrue("waited $elapsed ms", elapsed in 2100 until 4000)
    }

    @Test
    fun aSecondRateLimitEndsVerificationAfterTheSixSecondFloor() {
        signedIn()
        // With a limit of 0 every verify call is rate-limited with 429.
        backend.verifyLimit = 0
        val start = System.nanoTime()
        val state = verify(10) as VerificationState.Failed
        assertEquals(429, state.error.code)
        assertEquals(2, backend.verifyCalls)
        // Two calls and at least 6000 ms, despite a 10 ms back-off, mean the wait after a 429 is
        // never shorter than six seconds.
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 6000)
    }
}
