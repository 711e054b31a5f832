package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the app's CacheProvider, the one instance the services that keep page and purchase data share. */
object CacheProviderFactory : Function2<Scope, ParametersHolder, CacheProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): CacheProvider = object : CacheProvider {}
}
