package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the settings module's Settings: the analytics Connection that SessionManager reports through. */
object SettingsModuleSettingsFactory : Function2<Scope, ParametersHolder, SettingsModule.Settings> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsModule.Settings = SettingsModule.Settings(scope.get())
}
