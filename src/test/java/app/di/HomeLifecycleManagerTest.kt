package app.di

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class PlainActivity : RequestingActivity()

@RunWith(RobolectricTestRunner::class)
class HomeLifecycleManagerTest {
    private val manager = HomeLifecycleManager()

    @Before
    fun setUp() = loadKoinModules(module { single<Timer> { manager } })

    @After
    fun tearDown() = stopKoin()

    @Test
    fun activityResultReachesTheWaitingCaller() = runBlocking {
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        val waiting = async(start = CoroutineStart.UNDISPATCHED) { manager.awaitResult(7) }
        val request = Intent("pick")
        activity.startActivityForResult(request, 7)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent("picked"))
        val result = waiting.await()!!
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("picked", result.data!!.action)
    }

    @Test
    fun finishOtherActivitiesReachesEveryActivity() {
        val first = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        val second = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        manager.finishOtherActivities()
        assertTrue(first.isFinishing)
        assertTrue(second.isFinishing)
    }

    @Test
    fun findTopActivityGivesUpWithoutActivity() = runBlocking {
        assertNull(manager.findTopActivity().get())
    }
}
