package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of HomeActivity's HomeLayoutState, also the HomeLayout the widget manager is given. */
object HomeLayoutStateFactory : Function2<Scope, ParametersHolder, HomeLayoutState> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeLayoutState = HomeLayoutState(scope.get(), scope.get())
}
