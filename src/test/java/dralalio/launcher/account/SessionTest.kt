package dralalio.launcher.account

import app.di.ApiClient
import app.di.CredentialStore
import app.di.Session
import app.di.SignInHelper
import app.di.askRelogin
import app.di.readSession
import app.di.validateAndStore
import dralalio.launcher.R
import dralalio.launcher.backend.BackendStandIn
import dralalio.launcher.util.VeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val backend = BackendStandIn()
    private val fx = AccountFixture(backend)
    private val helper = SignInHelper(object : ApiClient {
        override fun getStore() = Dispatchers.Unconfined
    }, fx.context, fx.navigator, fx.notifier, fx.auth)

    @After
    fun tearDown() {
        backend.close()
        stopKoin()
    }

    private fun signIn(email: String, code: String? = null) = runBlocking {
        fx.auth.verifyEmail(email)
        helper.signIn(email, code ?: backend.codeFor(email)!!)
    }

    @Test
    fun signInWithTheMailedCodeStoresTheSessionReadBackAfterRestart() {
        signIn("ada@example.org")
        val stored = runBlocking { fx.sessions.currentSession() }
        assertNotNull(stored)
        val restarted = fx.sessionManager()
        val read = runBlocking { restarted.readSession() }!!
        assertEquals(stored!!.token, read.token)
        assertEquals(stored.userId, read.userId)
        assertEquals(CredentialStore.Kind.EMAIL, read.kind)
    }

    @Test
    fun aWrongCodeIsRefused() {
        signIn("ada@example.org", "000000x")
        assertNull(runBlocking { fx.sessions.currentSession() })
        assertEquals(listOf(fx.context.getString(R.string.niagarald_error_invalid_code)), fx.messages)
    }

    @Test
    fun anotherUsersSessionIsRejected() {
        signIn("ada@example.org")
        val other = runBlocking { fx.auth.verifyEmail("bob@example.org"); fx.auth }
        val error = assertThrows(VeException::class.java) {
            runBlocking { other.signIn("bob@example.org", backend.codeFor("bob@example.org")!!) }
        }
        assertEquals(4, error.code)
    }

    @Test
    fun reloginClearsTheSessionAndAsksToSignInAgain() {
        signIn("ada@example.org")
        runBlocking { fx.sessions.askRelogin() }
        assertNull(runBlocking { fx.sessionManager().readSession() })
        assertTrue(fx.prefs.getBoolean("dralalio.launcher.key.ASK_USER_TO_LOG_IN_AGAIN", false))
    }
}
