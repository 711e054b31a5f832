/*
 * Tests HomeActivity built directly with Robolectric. setUp registers Zebra and Alpha as launcher
 * apps, and start builds and sets up the activity, drains the main looper and cancels the update
 * prompt. The app's SharedPreferences come from the global Koin container, and writes to them
 * reach the running activity. layout gives the home list a fixed 1080 by 1920 size so its rows
 * exist as child views. Tests drive the activity with new intents, lifecycle calls, key events and
 * clicks, then check the navigation state, the dialog manager or the next started activity.
 */
package dralalio.launcher.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.*
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.purchase.BillingServiceStandIn
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Set by start. Tests that send new intents use the controller from the last start.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<HomeActivity>

    /** The app's preferences, as its own Koin serves them. */
    private fun prefs() = org.koin.core.context.GlobalContext.get().get<SharedPreferences>()

    private fun install(label: String, pkg: String) {
        // The label is set on both the activity info and the resolve info.
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = pkg; name = "$pkg.Main"; nonLocalizedLabel = label
                applicationInfo = ApplicationInfo().apply { packageName = pkg }
            }
            nonLocalizedLabel = label
        }
        // The app is registered only for the MAIN/LAUNCHER intent.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info)
    }

    @Before
    fun setUp() {
        // Zebra is installed first, yet the tests expect Alpha first in every app list.
        install("Zebra", "com.example.zebra")
        install("Alpha", "com.example.alpha")
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(intent: Intent? = null): HomeActivity {
        controller = if (intent == null) Robolectric.buildActivity(HomeActivity::class.java) else Robolectric.buildActivity(HomeActivity::class.java, intent)
        val activity = controller.setup().get()
        idle()
        // Clears the update prompt, so dialog checks only see dialogs the test itself opens.
        RunningApp.cancelUpdatePrompt(activity)
        return activity
    }

    private fun layout(activity: HomeActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // A RecyclerView creates row views only after measure and layout. 1080 by 1920 exactly
        // leaves room for the rows these tests touch.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun home() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)

    @Test
    fun homeButtonOpensSearchWhenThePreferenceSaysSoElseGoesHome() {
        val activity = start()
        activity.onWindowFocusChanged(true)
        // lastStart is moved one second into the past before the home intent, as if the activity
        // had started earlier.
        activity.homeButtonTracker.lastStart -= 1000
        prefs().edit().putBoolean("dralalio.launcher.key.HOME_SEARCH", true).commit()
        controller.newIntent(home())
        idle()
        assertEquals(PageType.SEARCH, activity.navigationState().currentScreen())
        // With the previous home press moved a second back, the second home intent returns from
        // search to HOME.
        activity.homeButtonTracker.lastHomePress -= 1000
        controller.newIntent(home())
        idle()
        assertEquals(PageType.HOME, activity.navigationState().currentScreen())
    }

    @Test
    fun returningAfterMoreThanThreeSecondsGoesBackToTheFirstScreen() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        activity.navigationState().showSearch()
        controller.pause().stop()
        // lastStop is moved 4000 ms back, more than three seconds, so the resume returns to HOME.
        activity.homeButtonTracker.lastStop = activity.homeButtonTracker.lastStop!! - 4000
        controller.start().resume()
        idle()
        assertEquals(PageType.HOME, activity.navigationState().currentScreen())
    }

    @Test
    fun backStaysAndGoesHome() {
        val activity = start()
        activity.navigationState().showSearch()
        // Back on search returns to HOME and does not finish the launcher.
        activity.onBackPressed()
        idle()
        assertEquals(false, activity.isFinishing)
        assertEquals(PageType.HOME, activity.navigationState().currentScreen())
    }

    @Test
    fun keyboardShortcuts() {
        val activity = start()
        layout(activity)
        // Digit 1 launches the first app in the list, Alpha, which needs the list laid out first.
        activity.onKeyDown(KeyEvent.KEYCODE_1, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1))
        assertEquals("com.example.alpha", shadowOf(activity).nextStartedActivity.component!!.packageName)
        // Ctrl+S opens SettingsActivity.
        activity.onKeyDown(KeyEvent.KEYCODE_S, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON))
        assertEquals(dralalio.launcher.settings.SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Ctrl+P opens the action picker, listing the installed apps in the same order as the home
        // list.
        activity.onKeyDown(KeyEvent.KEYCODE_P, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P, 0, KeyEvent.META_CTRL_ON))
        assertEquals(true, activity.navigationState().currentScreen is ActionPickerScreen)
        assertEquals(listOf("Alpha", "Zebra"), activity.navigationState().dataAdapter.items.map { (it as ActionPickerScreen.Choice).row.label.toString() })
    }

    @Test
    fun preferencesApplyWhileOpen() {
        val activity = start()
        val prefs = prefs()
        prefs.edit().putBoolean("dralalio.launcher.key.ALWAYS_ALLOW_LANDSCAPE_MODE", true).commit()
        // With landscape allowed, the activity requests no fixed orientation.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        prefs.edit().putBoolean("dralalio.launcher.key.HIDE_STATUS_BAR", true).commit()
        assertEquals(false, activity.statusBarHidden)
    }

    @Test
    fun fabTapOpensSearchAndIconFollowsPreference() {
        val activity = start()
        val appearance = org.koin.core.context.GlobalContext.get().get<AppearanceState>()
        // Compared by identity afterwards, so the preference change must publish a new iconData
        // value.
        val before = appearance.iconData.value
        prefs().edit().putInt("dralalio.launcher.key.FAB_ICON_TYPE", 2).commit()
        idle()
        assertEquals(true, appearance.iconData.value !== before)
        activity.largeFab.performClick()
        idle()
        assertEquals(PageType.SEARCH, activity.navigationState().currentScreen())
        // A long press on the FAB opens a dialog.
        activity.largeFab.performLongClick()
        idle()
        assertEquals(true, activity.dialogManager.isDialogShowing())
    }

    @Test
    fun changelogIntentOpensTheEntry() {
        val activity = start(Intent("dralalio.launcher.open_latest_changelog").putExtra("changelog_version", 1))
        assertEquals(true, activity.dialogManager.isDialogShowing())
    }

    @Test
    fun closeAppAnimationAnswersTheContract() {
        val activity = start()
        val replies = ArrayList<android.os.Message>()
        // Each reply is copied with Message.obtain, because the looper recycles the message once
        // handleMessage returns.
        val handler = object : android.os.Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: android.os.Message) { replies += android.os.Message.obtain(msg) }
        }
        val callback = android.os.Message.obtain().apply { replyTo = android.os.Messenger(handler) }
        // The contract holds the component, the user and a callback Message whose replyTo is the
        // Messenger. The test expects exactly one reply on it.
        val contract = android.os.Bundle().apply {
            putParcelable(Intent.EXTRA_COMPONENT_NAME, android.content.ComponentName("com.example.alpha", "com.example.alpha.Main"))
            putParcelable(Intent.EXTRA_USER, android.os.Process.myUserHandle())
            putParcelable("android.intent.extra.REMOTE_CALLBACK", callback)
        }
        // Sent on a HOME intent as a new intent to the running activity.
        controller.newIntent(home().putExtra("gesture_nav_contract_v1", contract))
        idle()
        assertEquals(1, replies.size)
    }

    @Test
    fun searchLinkOnColdStart() {
        val activity = start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("niagara://search")))
        assertEquals(PageType.SEARCH, activity.navigationState().currentScreen())
    }

    @Test
    fun startShowsTheInstalledApps() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Labels in list order, Alpha before Zebra.
        val labels = RunningApp.labels(activity)
        assertEquals(listOf("Alpha", "Zebra"), labels)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 0 is Alpha, so tapping it launches com.example.alpha.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        assertEquals("com.example.alpha", shadowOf(activity).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun longPressOnAnAppOpensItsOptionsSheet() {
        val activity = start()
        layout(activity).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        // The sheet is taken from the dialog manager's current credentials. The casts fail if a
        // different dialog or adapter shows.
        val sheet = activity.dialogManager.currentCredentials()!!.shownDialog as SheetRecyclerDialog<*>
        val options = sheet.recyclerView.adapter as AppOptionsSheet
        assertEquals("Alpha", sheet.headerTextView.text.toString())
        assertEquals("com.example.alpha", options.item.key.packageName)
        // options.items is read through size() and get, and its order gives each option's row
        // index.
        val kinds = (0 until options.items.size()).map { options.items.get(it).kind }
        assertEquals(true, kinds.containsAll(listOf(OptionId.APP_INFO, OptionId.UNINSTALL, OptionId.LAUNCHER_SETTINGS)))
        sheet.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        sheet.recyclerView.layout(0, 0, 1080, 1920)
        // Once laid out, every option has a row, so a child's index equals its option's index.
        assertEquals(kinds.size, sheet.recyclerView.childCount)
        sheet.recyclerView.getChildAt(kinds.indexOf(OptionId.APP_INFO)).performClick()
        // Read from the application's shadow. App info opens the details settings screen.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        idle()
        // Choosing an option closes the sheet.
        assertEquals(false, activity.dialogManager.isDialogShowing())
    }
}
