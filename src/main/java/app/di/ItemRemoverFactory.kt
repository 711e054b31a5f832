package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ItemRemover (removes items from the app list). */
object ItemRemoverFactory : Function2<Scope, ParametersHolder, ItemRemover> {
    override fun invoke(scope: Scope, params: ParametersHolder): ItemRemover = ItemRemover(scope.get())
}
