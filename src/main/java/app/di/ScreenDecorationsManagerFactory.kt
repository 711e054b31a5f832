package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ScreenDecorationsManager that the feed items' Payload carries. */
object ScreenDecorationsManagerFactory : Function2<Scope, ParametersHolder, ScreenDecorationsManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): ScreenDecorationsManager = ScreenDecorationsManager()
}
