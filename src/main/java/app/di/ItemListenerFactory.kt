package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ItemListener that ScreenNavigator is built with. */
object ItemListenerFactory : Function2<Scope, ParametersHolder, ItemListener> {
    override fun invoke(scope: Scope, params: ParametersHolder): ItemListener = ItemListener()
}
