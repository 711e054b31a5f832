package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the search StateSource that ScreenNavigator is built with. */
object StateSourceFactory : Function2<Scope, ParametersHolder, StateSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): StateSource = StateSource(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
