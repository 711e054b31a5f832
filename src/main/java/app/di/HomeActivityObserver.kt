/*
 * Collects the app component's state flow and refreshes the home screen on each new-theme event,
 * ignoring all other events; invoke stays suspended while collection runs.
 */
package app.di

import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.flow.FlowCollector

class HomeActivityObserver(private val activity: HomeActivity) {
    suspend operator fun invoke() {
        activity.appComponent.stateFlow.collect(StateCollector(activity))
    }

    class StateCollector(private val activity: HomeActivity) : FlowCollector<StateEvent> {
        override suspend fun emit(value: StateEvent) {
            if (value == StateEvent.NEW_THEME) {
                activity.refreshHome()
            }
        }

    }
}
