package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the notification Settings that OnboardingManager and DebugCommandHandler look up. */
object NotificationSettingsFactory : Function2<Scope, ParametersHolder, Settings> {
    override fun invoke(scope: Scope, params: ParametersHolder): Settings = Settings(scope.get())
}
