package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the WeatherController that OnboardingManager's weather card shows. */
object WeatherControllerFactory : Function2<Scope, ParametersHolder, WeatherController> {
    override fun invoke(scope: Scope, params: ParametersHolder): WeatherController = WeatherController(scope.get())
}
