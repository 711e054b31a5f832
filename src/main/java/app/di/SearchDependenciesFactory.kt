package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of what HomeActivity's search is handed. */
object SearchDependenciesFactory : Function2<Scope, ParametersHolder, SearchDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchDependencies = SearchDependencies(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
