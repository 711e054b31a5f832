/*
 * Builds HomeLayoutSettings for Koin and ignores the parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of HomeActivity's HomeLayoutSettings. */
object HomeLayoutSettingsFactory : Function2<Scope, ParametersHolder, HomeLayoutSettings> {
    /**
     * The SharedPreferences are resolved from the scope by inferred type, and if that lookup
     * throws, nothing is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HomeLayoutSettings = HomeLayoutSettings(scope.get())
}
