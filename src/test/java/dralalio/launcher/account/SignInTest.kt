/*
 * Tests the email-and-code sign-in, the stored session and purchase verification on the running
 * app against a local BackendStandIn. Before each test, the app's backend URL preference is
 * pointed at that server. Tests then act through settings dialogs, sign-in deep links delivered by
 * start or newIntent, or the SignInApi directly. Server calls run off the main thread and
 * verification retries are delayed, so results are awaited with a wait that advances the main
 * looper's clock by 100 ms per poll. Dialog title, message and field error show what the user
 * would see, and SessionManager shows what was stored.
 */
package dralalio.launcher.account

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.di.DialogManager
import app.di.MessageTransaction
import app.di.SessionManager
import app.di.SignInHelper
import app.di.VerificationState
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.backend.BackendClient
import dralalio.launcher.backend.BackendStandIn
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.purchase.PurchaseInfoResponse
import dralalio.launcher.settings.SettingsActivity
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration

/** Sign-in by email and code, the session and purchase verification, on the running app against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * With attemptLimit = 1, the server issues one code per address, so a second request for the
     * same address is refused.
     */
    private val backend = BackendStandIn(attemptLimit = 1)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        backend.close()
        stopKoin()
    }

    /** The app is pointed at the stand-in through its BACKEND_URL setting. */
    @Before
    fun pointAtTheStandIn() {
        // Written before any home screen starts, so the app's client reads this URL rather than
        // its default.
        RunningApp.prefs().edit().putString(BackendClient.URL_KEY, backend.url).commit()
    }

    /** HomeActivity started as the host does, by [link]. */
    private fun start(link: String? = null): HomeActivity = RunningApp.start(link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }).get()

    private fun dialogs() = RunningApp.get<DialogManager>()

    /**
     * Null when no dialog is current or when the current one is not a MessageTransaction.
     */
    private fun shownDialog() = dialogs().currentCredentials()?.shownDialog as MessageTransaction?

    /** Waits for [condition], letting the main thread's delayed work (the verification's back-off) run. */
    private fun waitFor(condition: () -> Boolean) = RunningApp.waitFor {
        // Each poll moves the looper clock forward by 100 ms, so 200 polls cover up to 20 s of
        // delayed retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    /** Settings opened from home (Ctrl+S), as the user does. */
    private fun openSettings(): SettingsActivity {
        start().onKeyDown(KeyEvent.KEYCODE_S, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON))
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Taps the settings' sign-in row; returns the email field of the dialog it shows. */
    private fun signInFrom(settings: SettingsActivity): EditText {
        val found = ArrayList<View>()
        settings.window.decorView.findViewsWithText(found, app.getString(R.string.niagarald_sign_in_title), View.FIND_VIEWS_WITH_TEXT)
        (found.first().parent as View).performClick()
        RunningApp.idle()
        // The email field is the first child of the dialog's content area.
        return shownDialog()!!.contentContainer.getChildAt(0) as EditText
    }

    /** Types [email] and sends it from the keyboard; returns the field's error. */
    private fun EditText.send(email: String): String? {
        setText(email)
        // Cleared so that an error left from the previous send is not taken for the new result.
        error = null
        onEditorAction(EditorInfo.IME_ACTION_SEND)
        val step = dialogs().currentCredentials()
        // The send has finished when the field shows an error or the dialog manager moves on to
        // another step; a null return means the step advanced.
        waitFor { error != null || dialogs().currentCredentials() !== step }
        return error?.toString()
    }

    private fun message() = shownDialog()?.result?.message?.toString()

    private fun title() = shownDialog()?.result?.fullTitle?.toString()

    private fun session() = runBlocking { RunningApp.get<SessionManager>().currentSession() }

    @Test
    fun theEmailStepChecksTheAddressAsksTheServerForACodeAndShowsTheVerificationStep() {
        val settings = openSettings()
        val input = signInFrom(settings)
        // An empty address and one without @ are refused locally, before any request reaches the
        // server.
        assertEquals(app.getString(R.string.niagarald_error_empty_address), input.send(""))
        assertEquals(app.getString(R.string.niagarald_error_invalid_email_address), input.send("ada.example.org"))
        assertEquals(0, backend.requests)
        // A local part of 65 characters before the @ is also refused as invalid.
        assertEquals(app.getString(R.string.niagarald_error_invalid_email_address), input.send("a".repeat(65) + "@example.org"))

        // A valid address moves on to the check-email step, and the server now holds a code for
        // it.
        assertNull(input.send("ada@example.org"))
        assertEquals(app.getString(R.string.niagarald_check_email), message())
        assertNotNull(backend.codeFor("ada@example.org"))

        dialogs().hideDialog()
        // Reopening the dialog and sending the same address a second time hits the one-attempt
        // limit.
        assertEquals(app.getString(R.string.niagarald_error_too_many_attempts), signInFrom(settings).send("ada@example.org"))
    }

    @Test
    fun anUnreachableServerEndsTheEmailStepAndSaysSo() {
        // Binding port 0 picks a free port, and use closes it at once, so nothing listens there
        // and connecting fails.
        val port = ServerSocket(0).use { it.localPort }
        RunningApp.prefs().edit().putString(BackendClient.URL_KEY, "http://127.0.0.1:$port/").commit()
        // The failure is not shown on the field: the email step ends and the next dialog's title
        // reports the lost connection.
        assertNull(signInFrom(openSettings()).send("ada@example.org"))
        assertEquals(app.getString(R.string.niagarald_error_no_connection), title())
    }

    @Test
    fun theSignInLinkStoresTheSessionReadBackAfterARestartAndVerifiesPurchasesNotPaid() {
        // Requests the code through SignInApi directly, without the dialog.
        runBlocking { RunningApp.get<app.di.SignInApi>().verifyEmail("ada@example.org") }
        // The code "000000x" does not match, so no session is stored and the dialog reports an
        // invalid code.
        val home = RunningApp.start(Intent(Intent.ACTION_VIEW, Uri.parse("niagara://sign-in?email=ada@example.org&code=000000x")))
        assertTrue(waitFor { title() == app.getString(R.string.niagarald_error_invalid_code) })
        assertNull(session())

        // One verification failure makes the app retry after its back-off, which is why two verify
        // calls are expected.
        backend.verifyFailures = 1
        // newIntent delivers the link to the existing home screen instead of starting another.
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("niagara://sign-in?email=ada@example.org&code=" + backend.codeFor("ada@example.org"))))
        val verification = RunningApp.get<SignInHelper>().verification
        waitFor { verification.state.value == VerificationState.Verified }
        // The verified purchases are a single "pro" entry with false, the unpaid case the test
        // name refers to.
        assertEquals(listOf(PurchaseInfoResponse("pro", false)), verification.purchases)
        assertEquals(2, backend.verifyCalls)
        val token = session()!!.token

        // Stopping Koin and rerunning the application's onCreate rebuilds the container; an equal
        // token shows the session was persisted, not held only in memory.
        stopKoin()
        (app as LauncherApplication).onCreate()
        assertEquals(token, session()!!.token)
    }

    @Test
    fun anotherAccountsLinkIsRefusedWhileSignedIn() {
        // Each call requests a fresh code for the address, then builds the sign-in link with it.
        fun link(email: String): Intent {
            runBlocking { RunningApp.get<app.di.SignInApi>().verifyEmail(email) }
            return Intent(Intent.ACTION_VIEW, Uri.parse("niagara://sign-in?email=$email&code=" + backend.codeFor(email)))
        }
        val home = RunningApp.start(link("ada@example.org"))
        waitFor { session() != null }
        home.newIntent(link("bob@example.org"))
        // While signed in as one address, a link for another is refused, and the existing session
        // is kept.
        assertTrue(waitFor { title() == app.getString(R.string.niagarald_error_other_account) })
        assertNotNull(session())
    }

    @Test
    fun aSessionTheServerNoLongerAcceptsIsClearedAndTheUserAskedToSignInAgain() {
        runBlocking { RunningApp.get<app.di.SignInApi>().verifyEmail("ada@example.org") }
        // A revoked session is rejected by the server; the app is expected to clear it and store
        // the flag that asks the user to sign in again.
        backend.revoked = true
        start("niagara://sign-in?email=ada@example.org&code=" + backend.codeFor("ada@example.org"))
        waitFor { RunningApp.prefs().getBoolean("dralalio.launcher.key.ASK_USER_TO_LOG_IN_AGAIN", false) }
        assertNull(session())
    }
}
