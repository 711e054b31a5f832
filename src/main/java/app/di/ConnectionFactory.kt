package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the analytics Connection: AnalyticsConsent, which sends events only with the user's consent. */
object ConnectionFactory : Function2<Scope, ParametersHolder, Connection> {
    override fun invoke(scope: Scope, params: ParametersHolder): Connection = AnalyticsConsent(scope.get(), scope.get(), scope.get())
}
