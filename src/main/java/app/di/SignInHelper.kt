package app.di

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import dralalio.launcher.R
import dralalio.launcher.util.HttpException
import dralalio.launcher.util.ServerConnectionException
import dralalio.launcher.util.VeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class SignInHelper(
    private val viewModel: ApiClient,
    private val context: Context,
    private val navigator: DialogManager,
    private val messenger: Notifier,
    private val authService: SignInApi,
) {
    /** Runs the sign-in calls that outlive the screen that started them (the sign-in link). */
    val scope = CoroutineScope(viewModel.store)

    /** Verifies the store's products with the server once the user is signed in. */
    val verification by lazy { GlobalContext.get().let { VerificationManager(it.get(), it.get(), it.get()) } }
    private val billing by lazy { GlobalContext.get().get<BillingRepository>() }

    /** Shows the sign-in dialog's first step: the address typed is sent by the keyboard's send action. */
    fun showSignIn() {
        val binding = object : SignInBinding { override val credentials = object : Credentials() {} }
        navigator.showDialog {
            setTitleRes(R.string.niagarald_sign_in_title)
            setContentView(R.layout.dialog_content_email) { t, view ->
                (view as EditText).setOnEditorActionListener { _, action, _ ->
                    if (action == EditorInfo.IME_ACTION_SEND) t.scope.launch { EmailSubmitter(this@SignInHelper, binding, view).submit() }
                    action == EditorInfo.IME_ACTION_SEND
                }
            }
        }
    }

    /** Completes sign-in with the emailed code; a refused code or an unreachable server shows its message. */
    suspend fun signIn(email: String, code: String) {
        try {
            authService.signIn(email, code)
            verification.start(scope, billing.queryProductIds().map { VerificationTarget(it.id, billing.accountId.orEmpty()) })
        } catch (e: HttpException) {
            messenger.showMessage(navigator, context.getString(
                if (e.code == 401) R.string.niagarald_error_invalid_code else R.string.niagarald_error_unknown))
        } catch (e: ServerConnectionException) {
            ErrorReporter.report(e)
            messenger.showMessage(navigator, context.getString(R.string.niagarald_error_no_connection))
        } catch (e: VeException) {
            // Another user's session: the signed-in user stays.
            messenger.showMessage(navigator, context.getString(R.string.niagarald_error_other_account))
        }
    }

    suspend fun submitEmail(credentials: Credentials, emailInput: EditText) {
        val email = emailInput.textString()

        val errorRes = when {
            // Checked before the pattern so an empty field gets its own message.
            email.isEmpty() -> R.string.niagarald_error_empty_address
            emailValidator.matches(email) -> null
            else -> R.string.niagarald_error_invalid_email_address
        }
        val errorMessage = errorRes?.let { context.getString(it) }
        if (errorMessage != null) {
            emailInput.error = errorMessage
            return
        }

        try {
            authService.verifyEmail(email)

            // Cleared only after verifyEmail returns; if it throws, the pending action is kept.
            credentials.pendingAction = null

            navigator.navigateSignIn(step = SignInStep.VERIFICATION)
        } catch (e: HttpException) {
            // Map the HTTP status code to a message shown on the input field
            val messageRes = when (e.code) {
                400 -> R.string.niagarald_error_invalid_email_address
                429 -> R.string.niagarald_error_too_many_attempts
                else -> R.string.niagarald_error_unknown
            }
            emailInput.error = context.getString(messageRes)
        } catch (e: ServerConnectionException) {
            ErrorReporter.report(e)
            // A connection failure wipes the credentials, while HTTP errors keep them and only
            // mark the field.
            credentials.clear()

            messenger.showMessage(navigator, context.getString(R.string.niagarald_error_no_connection))
        }
    }

    companion object {
        private val emailValidator = Regex("^[A-Z\\d._%+-]+@[A-Z\\d.-]+\\.[A-Z]{2,}$", RegexOption.IGNORE_CASE)
    }
}
