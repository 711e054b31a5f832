package app.di

import dralalio.launcher.purchase.BillingServiceStandIn
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the purchase service: its stand-in, which answers unpaid. */
object BillingRepositoryFactory : Function2<Scope, ParametersHolder, BillingRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): BillingRepository = BillingServiceStandIn()
}
