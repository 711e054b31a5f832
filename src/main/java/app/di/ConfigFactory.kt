package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the list Config that ScreenNavigator is built with. */
object ConfigFactory : Function2<Scope, ParametersHolder, Config> {
    override fun invoke(scope: Scope, params: ParametersHolder): Config = Config()
}
