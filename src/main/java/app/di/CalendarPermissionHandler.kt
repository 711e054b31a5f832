/*
 * Asks for calendar read permission inside the refresher's scope, then either turns on calendar
 * events, syncs them and refreshes, or has the host prompt the user and refreshes.
 */
package app.di

import android.Manifest
import android.view.View
import kotlinx.coroutines.launch

class CalendarPermissionHandler(
    private val host: CalendarRepository,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(refresher: ScopedRefresher, view: View?) {
        // launch returns at once, so invoke finishes before the permission result arrives.
        refresher.scope.launch {
            when (host.permissions.request(Manifest.permission.READ_CALENDAR)) {
                PermissionsResult.GRANTED -> {
                    // The flag is written only when it was off at construction.
                    if (!enabled) {
                        host.prefs.putBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", true)
                    }
                    host.eventSync.sync(1L, global = true)
                    refresher.refresh()
                }
                PermissionsResult.USER_INTERACTION_REQUIRED -> {
                    host.requestCalendarPermission()
                    refresher.refresh()
                }
                else -> {
                }
            }
        }
    }
}
