package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the OnboardingManager (the onboarding and promotion cards, the pro status listener). */
object OnboardingManagerFactory : Function2<Scope, ParametersHolder, OnboardingManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): OnboardingManager = OnboardingManager(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
