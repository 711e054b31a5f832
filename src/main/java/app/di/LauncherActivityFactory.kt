package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the LauncherActivity source (the app list's item, profile and converter factories read it). */
object LauncherActivityFactory : Function2<Scope, ParametersHolder, ActivityHolder.LauncherActivity> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivityHolder.LauncherActivity = ActivityHolder.LauncherActivity(scope.get())
}
