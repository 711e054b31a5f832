package app.di

import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the app list: AppListModel, looked up as the ItemRepository (WidgetPreviewLoader, the definitions). */
object AppListModelFactory : Function2<Scope, ParametersHolder, ItemRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): ItemRepository = AppListModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get()).also { model ->
        val database = scope.get<Database>()
        // A fresh install's tables are empty: the App table is filled from the installed activities (off the main thread, as Room asks).
        if (model.copyItems().all { it == null } && model.items().isEmpty()) runBlocking(Dispatchers.IO) { model.rebuildCache(database, scope.get(), database.feedDao(), scope.get()) }
        PackageChangeReceiver(model, scope.get(), scope.get(), scope.get()).register(scope.get())
    }
}
