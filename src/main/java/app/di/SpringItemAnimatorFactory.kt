package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the home list's item animator (GridDependencies), sized for the app's display. */
object SpringItemAnimatorFactory : Function2<Scope, ParametersHolder, SpringItemAnimator> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpringItemAnimator = SpringItemAnimator(scope.get())
}
