package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of what HomeActivity's gesture insets are handed. */
object GestureInsetsDependenciesFactory : Function2<Scope, ParametersHolder, GestureInsetsDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): GestureInsetsDependencies = GestureInsetsDependencies(scope.get(), scope.get(), scope.get())
}
