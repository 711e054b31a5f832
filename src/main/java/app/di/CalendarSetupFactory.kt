package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the CalendarSetup that OnboardingManager's calendar card starts. */
object CalendarSetupFactory : Function2<Scope, ParametersHolder, CalendarSetup> {
    override fun invoke(scope: Scope, params: ParametersHolder): CalendarSetup = CalendarSetup(scope.get())
}
