package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the backend's sign-in calls (SignInApi), over the BackendClient and the SessionManager. */
object SignInApiFactory : Function2<Scope, ParametersHolder, SignInApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): SignInApi = SignInApi(scope.get(), scope.get())
}
