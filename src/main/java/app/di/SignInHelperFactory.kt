package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the SignInHelper that SettingsStore and the sign-in link use. */
object SignInHelperFactory : Function2<Scope, ParametersHolder, SignInHelper> {
    override fun invoke(scope: Scope, params: ParametersHolder): SignInHelper =
        SignInHelper(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
