package app.di

import dralalio.launcher.savesystem.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the app list's Snapshot: read from the Database. */
object SnapshotFactory : Function2<Scope, ParametersHolder, Snapshot> {
    override fun invoke(scope: Scope, params: ParametersHolder) = Snapshot(scope.get<Database>())
}
