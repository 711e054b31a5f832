package app.di

import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Removes the stored App rows of uninstalled packages ([keys], each under its user), off the main thread. */
class RemoveUninstalledAppsTask(
    val keys: List<PackageUserKey>,
    val scope: CoroutineScope,
    val searchNavigator: SearchNavigator,
    val database: Database,
    val stateStore: StateStore,
) {
    fun run(): Job = scope.launch(Dispatchers.IO) {
        val dao = database.oldAppDao()
        dao.delete(dao.all().filter { PackageUserKey(it.packageName, it.user) in keys }.map { it.id })
    }
}
