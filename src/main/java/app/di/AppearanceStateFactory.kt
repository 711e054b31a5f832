/*
 * Builds AppearanceState from the Koin scope, getting its Context and SharedPreferences by type in
 * constructor order.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of HomeActivity's AppearanceState. */
object AppearanceStateFactory : Function2<Scope, ParametersHolder, AppearanceState> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppearanceState = AppearanceState(scope.get(), scope.get())
}
