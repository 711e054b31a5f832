package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the one ActivityOptionsHolder (the floating button's actions) the picker and the options sheet share. */
object ActivityOptionsHolderFactory : Function2<Scope, ParametersHolder, ActivityOptionsHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivityOptionsHolder = ActivityOptionsHolder()
}
