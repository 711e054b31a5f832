/*
 * Routes a deep link by its path to one action: refreshing a screen, showing the agenda, starting
 * a purchase, signing in from query parameters, or running a normalized secret command. Suspending
 * work is launched as a coroutine, so handle returns before it finishes, and a null or unknown
 * path does nothing.
 */
package app.di

import android.content.Context
import android.net.Uri
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

class DeepLinkHandler internal constructor(
    private val userStateHolder: Lazy<SecretCommandJob.Handler>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val agendaScreen: AgendaScreen,
    private val searchController: ScreenNavigator,
    private val authRepository: SignInHelper,
    private val billingRepository: BillingRepository,
    private val moreMenu: DialogManager
) {

    fun handle(path: String?, uri: Uri) {
        when (path) {
            "search" -> {
                searchController.refreshScreen()
            }
            "agenda" -> {
                agendaScreen.show()
            }
            "orders" -> {
                scope.launch {
                    billingRepository.launchPurchase(moreMenu)
                }
            }
            "sign-in" -> {
                // Sign in
                val email = uri.getQueryParameter(
                    "email"
                )
                val code = uri.getQueryParameter(
                    "code"
                )
                // Sign-in needs both query parameters; if either is missing, an error toast is
                // shown instead.
                if (email != null && code != null) {
                    // Launched in the sign-in helper's own scope rather than the injected one.
                    authRepository.scope.launch {
                        authRepository.signIn(email, code)
                    }
                } else {
                    ToastHelper.show(context, R.string.error_unknown, context, 0)
                }
            }
            "secret-command" -> {
                // A link without cmd is ignored, with no toast.
                var cmd = uri.getQueryParameter("cmd") ?: return
                cmd = cmd.lowercase(Locale.ROOT)
                // Runs of whitespace or hyphens become one space, so "Clear--Cache" turns into
                // "clear cache" after lowercasing.
                cmd = Pattern.compile("(\\s|-)+").matcher(cmd).replaceAll(" ")
                // The handler is taken from the lazy holder only when this branch runs.
                val commandHandler = userStateHolder.value
                scope.launch(
                    block = SecretCommandJob(cmd, commandHandler)
                )
            }
        }
    }

    companion object
}
