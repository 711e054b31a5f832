package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the StateStore the component hub is given. */
object StateStoreFactory : Function2<Scope, ParametersHolder, StateStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): StateStore = StateStore()
}
