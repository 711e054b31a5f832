/*
 * Makes a new PickerLauncher on each invoke, resolving its navigator, picker sources and item
 * lists from the scope by inferred type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of HomeActivity's PickerLauncher. */
object PickerLauncherFactory : Function2<Scope, ParametersHolder, PickerLauncher> {
    override fun invoke(scope: Scope, params: ParametersHolder): PickerLauncher = PickerLauncher(scope.get(), scope.get(), scope.get())
}
