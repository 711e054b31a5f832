package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the CalendarRepository that OnboardingManager's calendar card reads. */
object CalendarRepositoryFactory : Function2<Scope, ParametersHolder, CalendarRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): CalendarRepository = CalendarRepository(scope.get(), scope.get(), scope.get())
}
