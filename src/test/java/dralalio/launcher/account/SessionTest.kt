package dralalio.launcher.account

import dralalio.launcher.backend.BackendStandIn
import dralalio.launcher.util.VeException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val backend = BackendStandIn()
    private val fx = AccountFixture(backend)

    @After
    fun tearDown() {
        backend.close()
        stopKoin()
    }

    private fun signIn(email: String) = runBlocking {
        fx.auth.verifyEmail(email)
        fx.auth.signIn(email, backend.codeFor(email)!!)
    }

    @Test
    fun anotherUsersSessionIsRejected() {
        signIn("ada@example.org")
        val error = assertThrows(VeException::class.java) { signIn("bob@example.org") }
        assertEquals(4, error.code)
    }
}
