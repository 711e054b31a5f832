package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the pro upgrade offers (ProOffers): the ProUpgradeManager. */
object ProOffersFactory : Function2<Scope, ParametersHolder, ProOffers> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProOffers = ProUpgradeManager(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
