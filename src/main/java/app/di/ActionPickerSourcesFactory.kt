package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin's definition of the action picker's sources (Screen2): the app list's visible apps. The app
 * has no source of shortcuts, contacts, actions or icons for the picker, so those lists are empty.
 */
object Screen2Factory : Function2<Scope, ParametersHolder, Screen2> {
    override fun invoke(scope: Scope, params: ParametersHolder): Screen2 = Screen2(
        scope.get(), scope.get<ItemRepository>().visibleItems, emptyList<ActivityHolder>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>())
}
