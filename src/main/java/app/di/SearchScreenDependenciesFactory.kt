package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the search SearchScreenDependencies that ScreenNavigator is built with. */
object SearchScreenDependenciesFactory : Function2<Scope, ParametersHolder, SearchScreenDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchScreenDependencies = SearchScreenDependencies(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
