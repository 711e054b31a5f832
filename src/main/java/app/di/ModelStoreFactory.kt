package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ModelStore that ScreenNavigator is built with. */
object ModelStoreFactory : Function2<Scope, ParametersHolder, ModelStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): ModelStore = ModelStore()
}
