package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the remote config (ClipboardService): its stand-in, which serves no values. */
object ClipboardServiceFactory : Function2<Scope, ParametersHolder, ClipboardService> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClipboardService = RemoteConfigStandIn()
}
