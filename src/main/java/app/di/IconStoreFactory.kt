package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the IconStore (the rendered icons kept by key). */
object IconStoreFactory : Function2<Scope, ParametersHolder, IconStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): IconStore = IconStore()
}
