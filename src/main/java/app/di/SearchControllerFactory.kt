package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the SearchController, where the search screen reports what happened (to the Analytics). */
object SearchControllerFactory : Function2<Scope, ParametersHolder, SearchController> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchController = SearchController(scope.get())
}
