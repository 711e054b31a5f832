/*
 * Builds a new ActivityStateTracker on each call, handing it the Timer resolved from the scope;
 * params is never read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of HomeActivity's ActivityStateTracker. */
object ActivityStateTrackerFactory : Function2<Scope, ParametersHolder, ActivityStateTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivityStateTracker = ActivityStateTracker(scope.get())
}
