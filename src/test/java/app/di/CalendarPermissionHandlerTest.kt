package app.di

import android.Manifest.permission.READ_CALENDAR
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import dralalio.launcher.dialog.DialogManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarPermissionHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs: SharedPreferences = context.getSharedPreferences("settings", 0)
    private val card = object : ScopedRefresher {
        override val scope = MainScope()
        var refreshed = 0
        override fun refresh() {
            refreshed++
        }
    }

    @Before
    fun setUp() = loadKoinModules(module {
        single<DialogManager> { DialogManagerImpl(context, card.scope, DialogLayout(context)) }
        single<PermissionController> { ThemeServiceFactory.instance.invoke(this, it) as PermissionController }
    })

    @After
    fun tearDown() {
        card.scope.cancel()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun tapCard() {
        val repository = CalendarRepository(context, GlobalContext.get().get(), prefs)
        card.scope.launch(start = CoroutineStart.UNDISPATCHED) { CalendarPermissionHandler(repository, false)(card, null) }
        idle()
    }

    @Test
    fun cardAsksForTheCalendarAndTurnsEventsOnWhenGranted() {
        val activity = Robolectric.buildActivity(PermissionScreen::class.java).setup().get()
        tapCard()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(READ_CALENDAR, request.requestedPermissions[0])
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CALENDAR)
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(READ_CALENDAR), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertTrue(prefs.getBoolean(CalendarRepository.CALENDAR_EVENTS_ENABLED, false))
        assertEquals(1, card.refreshed)
    }

    @Test
    fun heldPermissionTurnsEventsOnAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CALENDAR)
        tapCard()
        assertTrue(prefs.getBoolean(CalendarRepository.CALENDAR_EVENTS_ENABLED, false))
        assertEquals(1, card.refreshed)
    }
}
