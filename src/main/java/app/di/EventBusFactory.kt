package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin's definition of the app's EventBus: a model posts a change event, and the PromotionManager
 * shows or drops that model's card for it.
 */
object EventBusFactory : Function2<Scope, ParametersHolder, EventBus> {
    override fun invoke(scope: Scope, params: ParametersHolder): EventBus = object : EventBus {
        override fun post(event: ChangeEvent, source: Any) =
            scope.get<PromotionManager>().showPromotion(event, source as ItemModel)
    }
}
