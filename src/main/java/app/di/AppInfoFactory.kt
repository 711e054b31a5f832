package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the AppInfo (whether this is a debug build). */
object AppInfoFactory : Function2<Scope, ParametersHolder, AppInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppInfo = AppInfo()
}
