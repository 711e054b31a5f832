package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the DefaultScreenDependencies that ScreenNavigator is built with. */
object DefaultScreenDependenciesFactory : Function2<Scope, ParametersHolder, DefaultScreenDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): DefaultScreenDependencies = DefaultScreenDependencies(scope.get(), scope.get(), scope.get(), scope.get<Context>().resources, scope.get())
}
