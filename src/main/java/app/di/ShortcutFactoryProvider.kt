package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ShortcutFactory the companion-app integration builds shortcuts with. */
object ShortcutFactoryProvider : Function2<Scope, ParametersHolder, ShortcutFactory> {
    override fun invoke(scope: Scope, params: ParametersHolder): ShortcutFactory = ShortcutFactory(scope.get())
}
