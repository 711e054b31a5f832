package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of where the home list reports what the user did: the analytics Connection. */
object AnalyticsProviderFactory : Function2<Scope, ParametersHolder, AnalyticsProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsProvider = AnalyticsProvider { name -> scope.get<Connection>().logEvent(name, null) }
}
