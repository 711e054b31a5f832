package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the Navigator that ScreenNavigator tells of list diffs. */
object NavigatorFactory : Function2<Scope, ParametersHolder, Navigator> {
    override fun invoke(scope: Scope, params: ParametersHolder): Navigator = Navigator()
}
