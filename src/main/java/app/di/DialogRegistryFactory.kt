package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the DialogRegistry that WallpaperController keeps its dialogs in. */
object DialogRegistryFactory : Function2<Scope, ParametersHolder, DialogRegistry> {
    override fun invoke(scope: Scope, params: ParametersHolder): DialogRegistry = DialogRegistry()
}
