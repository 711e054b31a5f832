package app.di

import dralalio.launcher.backend.BackendClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the BackendClient that the sign-in calls (SignInApi) post through. */
object BackendClientFactory : Function2<Scope, ParametersHolder, BackendClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): BackendClient = BackendClient(scope.get(), scope.get())
}
