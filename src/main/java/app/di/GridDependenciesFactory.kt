package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of what HomeActivity's app grid is handed. */
object GridDependenciesFactory : Function2<Scope, ParametersHolder, GridDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): GridDependencies = GridDependencies(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
