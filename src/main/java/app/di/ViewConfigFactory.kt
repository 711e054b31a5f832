package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ViewConfig (view types and their layouts) that ScreenNavigator is built with. */
object ViewConfigFactory : Function2<Scope, ParametersHolder, ViewConfig> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewConfig = ViewConfig()
}
