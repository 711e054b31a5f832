/*
 * Drives PermissionController through the running HomeActivity. request starts a caller on the
 * main thread. answer updates the app's grant state and then feeds a result into the activity,
 * shaped like the one Android delivers from its permission dialog. The tests check the status
 * returned, whether an app-settings screen was started, and the rationale dialog's buttons.
 * Whether a denial counts as permanent depends on the shouldShowRequestPermissionRationale value
 * set on the package manager shadow, which Robolectric leaves false unless a test sets it.
 */
package app.di

import android.Manifest.permission.READ_CALENDAR
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.PermissionController.PermissionStatus
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Permissions asked through the running app's home screen (its Timer, HomeLifecycleManager), answered by the host. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the home activity starts on first use; usageStatsAndTelephonyFollowTheDevice never
     * reads it.
     */
    private val home: HomeActivity by lazy { RunningApp.start().get() }

    @After
    fun tearDown() = stopKoin()

    private fun helper() = RunningApp.get<PermissionController>()

    /** A caller of the app asks on the main thread while the home screen runs. */
    private fun <T> request(block: suspend PermissionController.() -> T): Deferred<T> {
        // Reading home forces the lazy start before any request is made.
        home
        // UNDISPATCHED runs the block up to its first suspension immediately. For a permission
        // request, that is where the system dialog has been asked for. Idling then runs the queued
        // main-thread work.
        return MainScope().async(start = CoroutineStart.UNDISPATCHED) { helper().block() }.also { RunningApp.idle() }
    }

    /** The user answers the system dialog the home screen asked for; Android hands the answer to the activity. */
    private fun answer(granted: Boolean) {
        // The activity shadow records the permissions and request code passed to
        // requestPermissions; the assertion checks that calendar access was asked.
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(READ_CALENDAR, request.requestedPermissions[0])
        // The grant state is changed before the result is delivered, so checks made while handling
        // it see the user's answer.
        if (granted) shadowOf(app).grantPermissions(READ_CALENDAR) else shadowOf(app).denyPermissions(READ_CALENDAR)
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        // dispatchActivityResult is not public, so it is called through reflection. Its
        // "@android:requestPermissions:" target prefix routes the result to the activity's
        // permission-result callback under the recorded request code.
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, home, "dispatchActivityResult", from(String::class.java, "@android:requestPermissions:"),
            from(Int::class.java, request.requestCode), from(Int::class.java, Activity.RESULT_OK), from(Intent::class.java, data), from(String::class.java, "result"))
        RunningApp.idle()
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The next activity the app started other than the system's permission dialog. */
    private fun nextStarted() = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    /**
     * null when nothing other than the permission dialog was started.
     */
    private fun nextAction() = nextStarted()?.action

    @Test
    fun grantedRequestLetsTheCallerGoOn() {
        val asked = request { requestPermission(READ_CALENDAR) }
        answer(granted = true)
        assertEquals(PermissionStatus.GRANTED, asked.getCompleted())
        assertTrue(helper().hasCalendarPermission())
    }

    @Test
    fun deniedOnceWhileTheSystemMayAskAgain() {
        // With the rationale flag true, the system may still ask, so the denial is not permanent
        // and no settings screen opens.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_CALENDAR, true)
        val asked = request { requestPermissionAndHandle(READ_CALENDAR, null) }
        answer(granted = false)
        assertFalse(asked.getCompleted())
        assertNull(nextAction())
    }

    @Test
    fun permanentDenialOpensTheAppSettings() {
        // The rationale flag keeps its default of false here, so the denial counts as permanent
        // and the app opens its settings page.
        val asked = request { requestPermissionAndHandle(READ_CALENDAR, null) }
        answer(granted = false)
        assertFalse(asked.getCompleted())
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings URI is "package:" followed by the app's package name.
        assertEquals("package:dralalio.launcher", settings.dataString)
    }

    @Test
    fun rationaleGrantAsksAgainThenOpensTheSettings() {
        // Passing a string resource makes the first denial show the rationale dialog instead of
        // opening the settings page.
        val asked = request { requestPermissionAndHandle(READ_CALENDAR, R.string.pref_wallpapers) }
        answer(granted = false)
        assertFalse(asked.getCompleted())
        assertNull(nextAction())
        val dialog = home.dialogWindowHolder()
        assertTrue(find(dialog, "Permission required") != null)
        // Clicking "Grant permission" asks the system again; the second denial then opens the
        // settings page.
        find(dialog, "Grant permission")!!.performClick()
        RunningApp.idle()
        answer(granted = false)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextAction())
    }

    @Test
    fun calendarCardAsksForTheCalendarAndOnceGrantedTurnsEventsOnAndGoes() {
        val onboarding = RunningApp.get<OnboardingManager>()
        // Clears flag bit 1 so the assertion at the end shows the grant set it.
        onboarding.setFlag(1L, false)
        onboarding.createPromotionCard(ChangeEvent.PRO_ONBOARDING_CALENDAR, HomeCard.Builder(home)).click(View(home))
        RunningApp.idle()
        // Calendar events stay off until the user answers.
        assertFalse(RunningApp.prefs().getBoolean(CalendarRepository.CALENDAR_EVENTS_ENABLED, false))
        answer(granted = true)
        assertTrue(RunningApp.prefs().getBoolean(CalendarRepository.CALENDAR_EVENTS_ENABLED, false))
        assertEquals(1L, onboarding.flags and 1L)
    }

    @Test
    fun usageStatsAndTelephonyFollowTheDevice() {
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Each check reads the current app-op mode: MODE_IGNORED gives false and MODE_ALLOWED
        // gives true. The telephony check below likewise follows the feature flag as it changes.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        assertFalse(helper().hasUsageStatsAccess())
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        assertTrue(helper().hasUsageStatsAccess())
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false)
        assertFalse(helper().hasTelephonyFeature())
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        assertTrue(helper().hasTelephonyFeature())
    }
}
