package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of what HomeActivity's status bar is handed. */
object StatusDependenciesFactory : Function2<Scope, ParametersHolder, StatusDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): StatusDependencies = StatusDependencies(scope.get())
}
