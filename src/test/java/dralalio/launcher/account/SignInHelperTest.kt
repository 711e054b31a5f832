package dralalio.launcher.account

import android.widget.EditText
import app.di.ApiClient
import app.di.Credentials
import app.di.EmailSubmitter
import app.di.SignInBinding
import app.di.SignInHelper
import dralalio.launcher.R
import dralalio.launcher.backend.BackendStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SignInHelperTest {
    private val backend = BackendStandIn(attemptLimit = 1)
    private var fx = AccountFixture(backend)
    private val credentials = object : Credentials() {}.apply { pendingAction = {} }

    @After
    fun tearDown() {
        backend.close()
        stopKoin()
    }

    private fun helper() = SignInHelper(object : ApiClient {
        override fun getStore() = Dispatchers.Unconfined
    }, fx.context, fx.navigator, fx.notifier, fx.auth)

    private fun submit(email: String): EditText {
        val input = EditText(fx.context).apply { setText(email) }
        runBlocking { helper().submitEmail(credentials, input) }
        return input
    }

    private fun string(res: Int) = fx.context.getString(res)

    @Test
    fun goodEmailAsksTheServerForACodeAndMovesToVerification() {
        val input = EditText(fx.context).apply { setText("ada@example.org") }
        val binding = object : SignInBinding { override val credentials = this@SignInHelperTest.credentials }
        runBlocking { EmailSubmitter(helper(), binding, input).submit() }
        assertNull(input.error)
        assertNotNull(backend.codeFor("ada@example.org"))
        assertEquals(string(R.string.niagarald_check_email), fx.dialogMessage())
        assertNull(credentials.pendingAction)
    }

    @Test
    fun emptyAndMalformedEmailsAreRejectedBeforeTheServer() {
        assertEquals(string(R.string.niagarald_error_empty_address), submit("").error.toString())
        assertEquals(string(R.string.niagarald_error_invalid_email_address), submit("ada.example.org").error.toString())
        assertEquals(0, backend.requests)
        assertNull(fx.dialogMessage())
    }

    @Test
    fun serverRefusalsBecomeFieldErrors() {
        val tooLong = "a".repeat(65) + "@example.org"
        assertEquals(string(R.string.niagarald_error_invalid_email_address), submit(tooLong).error.toString())
        submit("bob@example.org")
        credentials.pendingAction = {}
        assertEquals(string(R.string.niagarald_error_too_many_attempts), submit("bob@example.org").error.toString())
        assertEquals(string(R.string.niagarald_check_email), fx.dialogMessage())
        assertNotNull(credentials.pendingAction)
    }

    @Test
    fun unreachableServerClearsTheDialogAndSaysSo() {
        val port = ServerSocket(0).use { it.localPort }
        fx = AccountFixture(backend, "http://127.0.0.1:$port/")
        submit("ada@example.org")
        assertNull(credentials.pendingAction)
        assertEquals(listOf(string(R.string.niagarald_error_no_connection)), fx.messages)
    }
}
