package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ShortcutIconResources the companion-app integration builds shortcuts with. */
object ShortcutIconResourcesFactory : Function2<Scope, ParametersHolder, ShortcutIconResources> {
    override fun invoke(scope: Scope, params: ParametersHolder): ShortcutIconResources = ShortcutIconResources(scope.get())
}
