package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the app list: AppListModel, looked up as the ItemRepository (WidgetPreviewLoader, the definitions). */
object AppListModelFactory : Function2<Scope, ParametersHolder, ItemRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): ItemRepository = AppListModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
