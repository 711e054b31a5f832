package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the icon-pack registry (IconPackRegistry). */
object IconPackRegistryFactory : Function2<Scope, ParametersHolder, IconPackRegistry> {
    override fun invoke(scope: Scope, params: ParametersHolder): IconPackRegistry = IconPackRegistry(scope.get(), scope.get())
}
