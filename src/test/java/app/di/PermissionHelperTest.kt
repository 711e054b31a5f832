package app.di

import android.Manifest.permission.READ_CALENDAR
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.di.PermissionController.PermissionStatus
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.ui.ScreenActivity
import java.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PermissionScreen : ScreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
}

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val scope = MainScope()
    private lateinit var helper: PermissionController
    private lateinit var activity: PermissionScreen

    @Before
    fun setUp() {
        loadKoinModules(module {
            single<DialogManager> { DialogManagerImpl(context, scope, DialogLayout(context)) }
            single<PermissionController> { ThemeServiceFactory.instance.invoke(this, it) as PermissionController }
        })
        helper = GlobalContext.get().get()
        activity = Robolectric.buildActivity(PermissionScreen::class.java).setup().get()
    }

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun <T> start(block: suspend () -> T): Deferred<T> =
        scope.async(start = CoroutineStart.UNDISPATCHED) { block() }.also { idle() }

    /** The host answers the request the activity made, as the system does. */
    private fun answer(granted: Boolean) {
        assertEquals(READ_CALENDAR, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CALENDAR)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, arrayOf(READ_CALENDAR), intArrayOf(result))
        idle()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun grantedRequestResolvesAtOnce() {
        val request = start { helper.requestPermission(READ_CALENDAR) }
        answer(granted = true)
        assertEquals(PermissionStatus.GRANTED, request.getCompleted())
        assertTrue(helper.hasCalendarPermission())
    }

    @Test
    fun deniedOnceWhileTheSystemMayAskAgain() {
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(READ_CALENDAR, true)
        val request = start { helper.requestPermissionAndHandle(READ_CALENDAR, null) }
        answer(granted = false)
        assertFalse(request.getCompleted())
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertTrue(started.none { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    @Test
    fun permanentDenialOpensTheAppSettings() {
        val request = start { helper.requestPermissionAndHandle(READ_CALENDAR, null) }
        answer(granted = false)
        assertFalse(request.getCompleted())
        val settings = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:dralalio.launcher", settings.dataString)
    }

    @Test
    fun rationaleGrantAsksAgainThenOpensTheSettings() {
        val request = start { helper.requestPermissionAndHandle(READ_CALENDAR, R.string.pref_wallpapers) }
        answer(granted = false)
        assertFalse(request.getCompleted())
        val dialog = activity.dialogWindowHolder()
        assertTrue(find(dialog, "Permission required") != null)
        find(dialog, "Grant permission")!!.performClick()
        idle()
        answer(granted = false)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
    }

    @Test
    fun usageStatsAndTelephonyFollowTheDevice() {
        val appOps = shadowOf(context.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_IGNORED)
        assertFalse(helper.hasUsageStatsAccess())
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        assertTrue(helper.hasUsageStatsAccess())
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false)
        assertFalse(helper.hasTelephonyFeature())
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        assertTrue(helper.hasTelephonyFeature())
    }
}
