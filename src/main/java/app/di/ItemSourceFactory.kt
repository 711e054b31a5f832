package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the app list's ItemSource for key type 6: the app has no items of that type, so it serves none. */
object ItemSourceFactory : Function2<Scope, ParametersHolder, ItemSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): ItemSource = object : ItemSource {
        override fun get(id: Int): ShortcutRow = throw NoSuchElementException("No item $id of key type 6")
    }
}
