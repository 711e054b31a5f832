/*
 * Builds a PermissionRequester whose Context and SharedPreferences come from scope lookups, with
 * the types inferred from the constructor's parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of HomeActivity's PermissionRequester. */
object PermissionRequesterFactory : Function2<Scope, ParametersHolder, PermissionRequester> {
    override fun invoke(scope: Scope, params: ParametersHolder): PermissionRequester = PermissionRequester(scope.get(), scope.get())
}
