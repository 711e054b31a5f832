/*
 * Each call builds a QuickActions around the ScreenNavigator that the same Koin scope resolves;
 * the parameters are not read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of HomeActivity's QuickActions. */
object QuickActionsFactory : Function2<Scope, ParametersHolder, QuickActions> {
    override fun invoke(scope: Scope, params: ParametersHolder): QuickActions = QuickActions(scope.get())
}
