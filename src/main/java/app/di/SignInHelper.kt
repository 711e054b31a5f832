package app.di

import android.content.Context
import android.widget.EditText
import dralalio.launcher.R
import dralalio.launcher.util.HttpException
import dralalio.launcher.util.ServerConnectionException
import kotlinx.coroutines.CoroutineScope

class SignInHelper(
    private val viewModel: ApiClient,
    private val context: Context,
    private val navigator: DialogManager,
    private val messenger: Notifier,
    private val authService: AuthService2,
) {
    /** Runs the sign-in calls that outlive the screen that started them (the sign-in link). */
    val scope = CoroutineScope(viewModel.store)

    /** Completes sign-in with the emailed code; a refused code or an unreachable server shows its message. */
    suspend fun signIn(email: String, code: String) {
        try {
            authService.signIn(email, code)
        } catch (e: HttpException) {
            messenger.showMessage(navigator, context.getString(
                if (e.code == 401) R.string.niagarald_error_invalid_code else R.string.niagarald_error_unknown))
        } catch (e: ServerConnectionException) {
            ErrorReporter.report(e)
            messenger.showMessage(navigator, context.getString(R.string.niagarald_error_no_connection))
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
