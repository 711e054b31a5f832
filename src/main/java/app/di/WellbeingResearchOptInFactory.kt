package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the WellbeingResearchOptIn that OnboardingManager's calendar card starts. */
object WellbeingResearchOptInFactory : Function2<Scope, ParametersHolder, WellbeingResearchOptIn> {
    override fun invoke(scope: Scope, params: ParametersHolder): WellbeingResearchOptIn = WellbeingResearchOptIn(scope.get())
}
