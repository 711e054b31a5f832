package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the app-wide HomeListController: it runs in no activity and has no navigator of its own. */
object HomeListControllerFactory : Function2<Scope, ParametersHolder, HomeListController> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeListController = object : HomeListController {}
}
