package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the IconPackPrefs that OnboardingManager and the icon dialogs read. */
object IconPackPrefsFactory : Function2<Scope, ParametersHolder, IconPackPrefs> {
    override fun invoke(scope: Scope, params: ParametersHolder): IconPackPrefs = IconPackPrefs(scope.get(), scope.get())
}
