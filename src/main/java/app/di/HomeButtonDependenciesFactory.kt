package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of what HomeActivity's home button is handed. */
object HomeButtonDependenciesFactory : Function2<Scope, ParametersHolder, HomeButtonDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeButtonDependencies = HomeButtonDependencies(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
