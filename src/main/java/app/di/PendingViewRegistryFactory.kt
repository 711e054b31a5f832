/*
 * Gives Koin a new, empty PendingViewRegistry on each invoke; neither the scope nor the parameters
 * are read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of HomeActivity's PendingViewRegistry. */
object PendingViewRegistryFactory : Function2<Scope, ParametersHolder, PendingViewRegistry> {
    override fun invoke(scope: Scope, params: ParametersHolder): PendingViewRegistry = PendingViewRegistry()
}
