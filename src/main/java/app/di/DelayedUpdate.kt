/*
 * Optionally waits 500 ms, then submits the navigator's current screen and state together as one
 * ScreenUpdate to its adapter.
 */
package app.di

import kotlinx.coroutines.delay

class DelayedUpdate(private val delayFirst: Boolean, private val source: ScreenNavigator) {

    suspend fun update() {
        if (delayFirst) {
            delay(500L)
        }
        // The screen is read after the delay, so the update reflects the screen at that moment.
        val snapShot = source.currentScreen

        val data = source.getState()
        source.dataAdapter.submit(ScreenUpdate(snapShot, data.content, data.header, data.selection, data.extras), null)

    }
}
