package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the SyncService the app list reads its users from. */
object SyncServiceFactory : Function2<Scope, ParametersHolder, SyncService> {
    override fun invoke(scope: Scope, params: ParametersHolder): SyncService = SyncService(scope.get())
}
