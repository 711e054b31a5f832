package app.di

import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin's definition of the app list's Snapshot: read from the Database on an IO thread, as Room
 * refuses queries on the main thread, where HomeActivity first asks for the app list.
 */
object SnapshotFactory : Function2<Scope, ParametersHolder, Snapshot> {
    override fun invoke(scope: Scope, params: ParametersHolder) = runBlocking(Dispatchers.IO) { Snapshot(scope.get<Database>()) }
}
