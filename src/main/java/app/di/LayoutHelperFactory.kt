package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the app configuration's say over analytics: the remote config's block_analytics flag (unset: not blocked). */
object LayoutHelperFactory : Function2<Scope, ParametersHolder, LayoutHelper> {
    override fun invoke(scope: Scope, params: ParametersHolder): LayoutHelper = object : LayoutHelper {
        override fun isAnalyticsBlocked() = scope.get<ClipboardService>().getFlag("block_analytics") == true
    }
}
