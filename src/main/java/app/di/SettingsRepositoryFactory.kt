package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the app-wide SettingsRepository: it runs in no activity and has no navigator of its own. */
object SettingsRepositoryFactory : Function2<Scope, ParametersHolder, SettingsRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsRepository = object : SettingsRepository {}
}
