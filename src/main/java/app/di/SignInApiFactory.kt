package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the backend's sign-in calls (AuthService2), over the BackendClient and the SessionManager. */
object AuthService2Factory : Function2<Scope, ParametersHolder, AuthService2> {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthService2 = AuthService2(scope.get(), scope.get())
}
