package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the icon-pack registry (EventDispatcherConfig). */
object EventDispatcherConfigFactory : Function2<Scope, ParametersHolder, EventDispatcherConfig> {
    override fun invoke(scope: Scope, params: ParametersHolder): EventDispatcherConfig = EventDispatcherConfig(scope.get(), scope.get())
}
