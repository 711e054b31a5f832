package app.di

import android.content.Context
import android.widget.Toast
import dralalio.launcher.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin's definition of the app's Notifier: a message is shown as a dialog's title on the host it names,
 * and a reload as a short "loading" toast.
 */
object NotifierFactory : Function2<Scope, ParametersHolder, Notifier> {
    override fun invoke(scope: Scope, params: ParametersHolder): Notifier {
        val context = scope.get<Context>()
        return object : Notifier {
            override fun showMessage(host: DialogManager, message: String) {
                host.showDialog { setTitle(message) }
            }

            override fun notifyLoading() {
                Toast.makeText(context, R.string.bindings_loading, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
