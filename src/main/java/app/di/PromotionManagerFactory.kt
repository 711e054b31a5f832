package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the PromotionManager (the promotion cards' state). */
object PromotionManagerFactory : Function2<Scope, ParametersHolder, PromotionManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): PromotionManager = PromotionManager(scope.get())
}
