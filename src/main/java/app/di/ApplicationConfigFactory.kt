package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the pro status (ApplicationConfig), kept from the purchase service. */
object ApplicationConfigFactory : Function2<Scope, ParametersHolder, ApplicationConfig> {
    override fun invoke(scope: Scope, params: ParametersHolder): ApplicationConfig = ApplicationConfig(scope.get())
}
