package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the SearchNavigator the search state is given (it lists no items of its own). */
object SearchNavigatorFactory : Function2<Scope, ParametersHolder, SearchNavigator> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchNavigator = object : SearchNavigator {}
}
