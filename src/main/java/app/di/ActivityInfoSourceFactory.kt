package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ActivityInfoSource (the launcher activities of the installed apps). */
object ActivityInfoSourceFactory : Function2<Scope, ParametersHolder, ActivityInfoSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivityInfoSource = ActivityInfoSource(scope.get())
}
