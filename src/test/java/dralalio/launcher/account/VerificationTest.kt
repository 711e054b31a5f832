package dralalio.launcher.account

import app.di.VerificationManager
import app.di.VerificationState
import app.di.VerificationTarget
import app.di.readSession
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

@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    private val backend = BackendStandIn()
    private val items = listOf(VerificationTarget("pro", "purchase-token"))

    @After
    fun tearDown() {
        backend.close()
        stopKoin()
    }

    private fun signedIn(fx: AccountFixture) = runBlocking {
        fx.auth.verifyEmail("ada@example.org")
        fx.auth.signIn("ada@example.org", backend.codeFor("ada@example.org")!!)
    }

    private fun verify(fx: AccountFixture, backoff: Long): VerificationState {
        val manager = VerificationManager(fx.client, fx.sessions, fx.auth, backoff)
        runBlocking { manager.start(GlobalScope, items).join() }
        lastPurchases = manager.purchases.map { it.purchased }
        return manager.state.value!!
    }

    private var lastPurchases = emptyList<Boolean>()

    @Test
    fun anExpiredSessionIsRefreshedAndVerificationGoesOn() {
        val fx = AccountFixture(backend)
        val old = signedIn(fx)
        backend.expire(old.token)
        assertEquals(VerificationState.Verified, verify(fx, 10))
        assertNotEquals(old.token, runBlocking { fx.sessions.readSession() }!!.token)
    }

    @Test
    fun unreachableServerIsTriedFourTimesWithDoublingWaitsAndNoneAfterTheLast() {
        val port = ServerSocket(0).use { it.localPort }
        val fx = AccountFixture(backend, "http://127.0.0.1:$port/")
        val start = System.nanoTime()
        val state = verify(fx, 300)
        val elapsed = (System.nanoTime() - start) / 1_000_000
        assertTrue(state is VerificationState.Failed)
        assertNull((state as VerificationState.Failed).error.code)
        assertTrue("waited $elapsed ms", elapsed in 2100 until 4000)
    }

    @Test
    fun aSecondRateLimitEndsVerificationAfterTheSixSecondFloor() {
        val fx = AccountFixture(backend)
        signedIn(fx)
        backend.verifyLimit = 0
        val start = System.nanoTime()
        val state = verify(fx, 10) as VerificationState.Failed
        assertEquals(429, state.error.code)
        assertEquals(2, backend.verifyCalls)
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 6000)
    }
}
