package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the HomeScreenModule that OnboardingManager and the home definitions are given. */
object HomeScreenModuleFactory : Function2<Scope, ParametersHolder, HomeScreenHolder.HomeScreenModule> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeScreenHolder.HomeScreenModule = HomeScreenHolder.HomeScreenModule()
}
