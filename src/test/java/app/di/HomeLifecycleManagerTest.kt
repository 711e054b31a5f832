/*
 * Checks the running app's Timer against the activities the host runs. A coroutine waiting in
 * awaitResult is completed by the result the home activity receives for the same request code.
 * finishOtherActivities finishes every other started activity but leaves home open.
 * findTopActivity yields null when no activity was started. stopKoin in tearDown clears the global
 * Koin context so that each test's RunningApp can start it again.
 */
package app.di

import android.app.Activity
import android.content.Intent
import dralalio.launcher.RunningApp
import dralalio.launcher.settings.SettingsActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's Timer (HomeLifecycleManager) with the activities the host runs. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeLifecycleManagerTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun activityResultReachesTheWaitingCaller() {
        val home = RunningApp.start().get()
        // UNDISPATCHED runs awaitResult up to its first suspension right here. The waiter for
        // request code 7 is therefore registered before startActivityForResult below, not on a
        // later main-looper pass.
        val waiting = MainScope().async(start = CoroutineStart.UNDISPATCHED) { RunningApp.get<Timer>().awaitResult(7) }
        val request = Intent("pick")
        home.startActivityForResult(request, 7)
        // Robolectric matches this intent to the request code 7 used above and delivers RESULT_OK
        // with the "picked" data to the home activity.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, Intent("picked"))
        // Runs the queued main-thread work so the waiting coroutine resumes; getCompleted throws
        // if it has not completed.
        RunningApp.idle()
        assertEquals("picked", waiting.getCompleted()!!.data!!.action)
    }

    @Test
    fun finishOtherActivitiesFinishesAllButHome() {
        val home = RunningApp.start().get()
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val second = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        RunningApp.get<Timer>().finishOtherActivities()
        RunningApp.idle()
        assertTrue(first.isFinishing && second.isFinishing)
        assertFalse(home.isFinishing)
    }

    @Test
    fun findTopActivityGivesUpWithoutActivity() = runBlocking {
        // No activity is started in this test, so the reference returned holds null.
        assertNull(RunningApp.get<Timer>().findTopActivity().get())
    }
}
