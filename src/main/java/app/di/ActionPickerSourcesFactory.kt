package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin's definition of the action picker's sources (ActionPickerSources): the app list's visible apps. The app
 * has no source of shortcuts, contacts, actions or icons for the picker, so those lists are empty.
 */
object ActionPickerSourcesFactory : Function2<Scope, ParametersHolder, ActionPickerSources> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActionPickerSources = ActionPickerSources(
        scope.get(), scope.get<ItemRepository>().visibleItems, emptyList<ActivityHolder>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>())
}
