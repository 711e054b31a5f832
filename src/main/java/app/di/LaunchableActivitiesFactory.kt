/*
 * Builds LaunchableActivities from the Context that the Koin scope resolves; the type is inferred
 * from the constructor parameter, and params is unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the LaunchableActivities. */
object LaunchableActivitiesFactory : Function2<Scope, ParametersHolder, LaunchableActivities> {
    override fun invoke(scope: Scope, params: ParametersHolder): LaunchableActivities = LaunchableActivities(scope.get())
}
