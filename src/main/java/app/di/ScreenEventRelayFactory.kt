package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ScreenEventRelay that ScreenNavigator tells of list diffs. */
object ScreenEventRelayFactory : Function2<Scope, ParametersHolder, ScreenEventRelay> {
    override fun invoke(scope: Scope, params: ParametersHolder): ScreenEventRelay = ScreenEventRelay()
}
