package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the one ScrollManager that the screens sharing the home list take in turn. */
object ScrollManagerFactory : Function2<Scope, ParametersHolder, ScrollManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): ScrollManager = ScrollManager()
}
