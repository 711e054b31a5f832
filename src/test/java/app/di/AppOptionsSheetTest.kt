/*
 * Tests that open the options sheet on the running home screen by long-pressing an app row, a
 * widget row or the floating button, tap an option and check its effect: the intent started, the
 * dialog shown, the stored list or preference changed, often again after a restart. start and
 * restart hold the current controller and activity in the class's fields, which the other helpers
 * read, so start must run before any of them. tap finds an option's row by its index among the
 * sheet's option kinds, which relies on the sheet being laid out tall enough for all its rows to
 * exist as children. idle runs the main looper for a second so hide animations finish before a
 * check on whether a dialog is showing.
 */
package app.di

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.savesystem.Database
import dralalio.launcher.ui.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Long-presses on the running home screen open the options sheet; each option is picked and its effect checked. */
@RunWith(RobolectricTestRunner::class)
class AppOptionsSheetTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<HomeActivity>
    private lateinit var activity: HomeActivity

    @After
    fun tearDown() = stopKoin()

    /**
     * Installs Alpha, with [category] as its launcher category when given, and starts the home
     * screen.
     */
    private fun start(system: Boolean = false, category: String? = null) {
        RunningApp.install("Alpha", "com.example.alpha", category)
        // Installing the package info again with FLAG_SYSTEM makes Alpha a system app, which the
        // sheet offers no uninstall for.
        if (system) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.alpha"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.alpha"; flags = ApplicationInfo.FLAG_SYSTEM }
        })
        controller = RunningApp.start()
        activity = controller.get()
    }

    /** Starts the app again as a new process does (what is stored stays), opened by [intent]. */
    private fun restart(intent: Intent? = null) {
        // The order mirrors a process restart: the activity goes first, then the Koin container,
        // then the application builds everything again from storage.
        controller.pause().stop().destroy()
        stopKoin()
        app.onCreate()
        controller = RunningApp.start(intent)
        activity = controller.get()
    }

    /**
     * The sheet currently shown by the dialog manager; the cast fails the test when no sheet or
     * another dialog is showing.
     */
    private fun sheet(): SheetRecyclerDialog<*> = activity.dialogManager.currentCredentials()!!.shownDialog as SheetRecyclerDialog<*>

    /** Long-presses the app row (or [view]) and returns the options the sheet shows. */
    private fun longPress(view: View = RunningApp.layout(activity).findViewHolderForAdapterPosition(0)!!.itemView): List<OptionId> {
        view.performLongClick()
        // The sheet is shown through the main looper, so it is idled before its options are read.
        RunningApp.idle()
        return kinds()
    }

    /**
     * The option kinds in adapter order; tap relies on this order matching the recycler's child
     * order.
     */
    private fun kinds() = (sheet().recyclerView.adapter as AppOptionsSheet).let { o -> (0 until o.items.size()).map { o.items.get(it).kind } }

    private fun item() = (sheet().recyclerView.adapter as AppOptionsSheet).item

    private fun tap(kind: OptionId) {
        // Laid out at 1080 by 4000 px so every option has a child view, starting from position 0,
        // and a kind's index is also its child's index.
        val list = sheet().recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // A kind the sheet does not show gives index -1, for which getChildAt returns null and the
        // click fails the test.
        list.getChildAt(kinds().indexOf(kind)).performClick()
        idle()
    }

    /**
     * Collects the text of every shown TextView under the dialog window holder, depth first;
     * hidden views are skipped so only what the user sees is compared.
     */
    private fun texts(view: View = activity.dialogWindowHolder()): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the sheets' hide animations end. */
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /**
     * Takes the next intent started from the application off the shadow's queue; null when none
     * was started.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    private fun showing() = activity.dialogManager.isDialogShowing()

    @Test
    fun uninstallUsageStatsAndSettingsSendTheirIntents() {
        // Gives the usage settings action a resolving activity, so the usage stats option has
        // something to start.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.settings.action.APP_USAGE_SETTINGS"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "android.Usage" } })
        start()
        longPress()
        tap(OptionId.UNINSTALL)
        val delete = started()
        assertEquals(Intent.ACTION_DELETE to "package:com.example.alpha", delete.action to delete.dataString)
        // The uninstall tap closes the sheet, so the next long press opens a new one.
        assertFalse(showing())
        longPress()
        tap(OptionId.USAGE_STATS)
        assertEquals("com.example.alpha", started().getStringExtra(Intent.EXTRA_PACKAGE_NAME))
        longPress()
        tap(OptionId.LAUNCHER_SETTINGS)
        assertEquals(dralalio.launcher.settings.SettingsActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun anUninstalledAppIsOfferedFromTheStoreOrRemovedFromTheTable() {
        start()
        val dao = RunningApp.get<Database>().oldAppDao()
        // The test waits for Alpha's row in the table before removing its launcher activity, so
        // the row stays while the app no longer resolves.
        assertTrue(RunningApp.waitFor { RunningApp.io { dao.all() }.any { it.packageName == "com.example.alpha" } })
        shadowOf(app.packageManager).removeResolveInfosForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), "com.example.alpha")
        // OptionId compares by declaration order, so this keeps only the options declared before
        // LAUNCHER_DIVIDER.
        assertEquals(listOf(OptionId.INSTALL, OptionId.REMOVE_UNINSTALLED), longPress().filter { it < OptionId.LAUNCHER_DIVIDER })
        tap(OptionId.INSTALL)
        // INSTALL opens the store's page for the missing package.
        assertEquals("market://details?id=com.example.alpha", started().dataString)
        longPress()
        tap(OptionId.REMOVE_UNINSTALLED)
        assertTrue(RunningApp.waitFor { RunningApp.io { dao.all() }.none { it.packageName == "com.example.alpha" } })
    }

    @Test
    fun aFavoriteAddedThroughItsSheetShowsFirstAlsoAfterARestart() {
        RunningApp.install("Beta", "com.example.beta")
        start()
        // Labels are sorted, so row 1 is Beta; adding it to favorites moves it before Alpha.
        longPress(RunningApp.layout(activity).findViewHolderForAdapterPosition(1)!!.itemView)
        tap(OptionId.FAVORITES_ADD)
        assertEquals(listOf("Beta", "Alpha"), RunningApp.labels(activity))
        assertFalse(showing())
        restart()
        assertEquals(listOf("Beta", "Alpha"), RunningApp.labels(activity))
        // Once Beta is a favorite its sheet offers to edit the favorites.
        assertTrue(OptionId.FAVORITES_EDIT in longPress())
    }

    @Test
    fun suggestionsKeepTheAppAcrossSheets() {
        start()
        val options = RunningApp.get<UserItemLists>()
        longPress()
        // The item is read from the first sheet, which is then closed, and put into the
        // suggestions list directly.
        val item = item()
        activity.onBackPressed()
        RunningApp.idle()
        options.suggestions().add(item)
        longPress()
        tap(OptionId.SUGGESTIONS_REMOVE)
        // Removing a suggestion puts the item on the suggestion blacklist, and adding it back
        // empties that list.
        assertEquals(listOf(item), options.suggestionBlacklist().items)
        longPress()
        tap(OptionId.SUGGESTIONS_ADD)
        assertTrue(options.suggestionBlacklist().items.isEmpty())
    }

    @Test
    fun aSystemAppHiddenThroughItsSheetLeavesTheHomeListAlsoAfterARestart() {
        RunningApp.install("Beta", "com.example.beta")
        start(system = true)
        val options = RunningApp.get<UserItemLists>()
        val kinds = longPress()
        // A system app's sheet shows NO_UNINSTALL and BLACKLIST_ADD in place of UNINSTALL.
        assertTrue(kinds.containsAll(listOf(OptionId.NO_UNINSTALL, OptionId.BLACKLIST_ADD)) && OptionId.UNINSTALL !in kinds)
        tap(OptionId.BLACKLIST_ADD)
        // The first BLACKLIST_ADD only asks for confirmation; going back leaves the blacklist
        // empty and no dialog showing.
        activity.onBackPressed()
        idle()
        assertTrue(options.blacklist().items.isEmpty() && !showing())
        longPress()
        tap(OptionId.BLACKLIST_ADD)
        assertTrue(texts().contains(app.getString(R.string.app_options_app_list_blacklist_add)))
        // Confirming this time hides Alpha, so only Beta stays on the home list, also after the
        // restart.
        activity.dialogWindowHolder().findViewById<View>(R.id.positive_button)!!.performClick()
        idle()
        assertFalse(showing())
        assertEquals(listOf("Beta"), RunningApp.labels(activity))
        restart()
        assertEquals(listOf("Beta"), RunningApp.labels(activity))
    }

    @Test
    fun theMediaSwitchsChoiceOutlivesARestart() {
        start(category = Intent.CATEGORY_APP_MUSIC)
        (RunningApp.get<BillingRepository>() as dralalio.launcher.purchase.BillingServiceStandIn).setPurchased(dralalio.launcher.purchase.BillingServiceStandIn.PRO)
        // Each poll long-presses again, because the media option shows only once pro is known.
        assertTrue(RunningApp.waitFor { RunningApp.get<ApplicationConfig>().isPro() && OptionId.MEDIA in longPress() })
        tap(OptionId.MEDIA)
        restart()
        // The media switch's choice is stored: after the restart the media list holds Alpha's
        // package.
        assertEquals(listOf("com.example.alpha"), RunningApp.get<UserItemLists>().mediaApps().items.map { it.key.packageName })
    }

    @Test
    fun theDevicesMusicAppShowsTheMediaSwitchAndItsCalendarAppTheCalendarTip() {
        RunningApp.install("Beta", "com.example.beta", Intent.CATEGORY_APP_MUSIC)
        RunningApp.install("Gamma", "com.example.gamma", Intent.CATEGORY_APP_CALENDAR)
        start()
        // Reads a row's options, then closes its sheet so the next row can be long-pressed.
        fun options(row: Int) = longPress(RunningApp.layout(activity).findViewHolderForAdapterPosition(row)!!.itemView).also { activity.onBackPressed(); idle() }
        // Rows sort as Alpha, Beta (music) and Gamma (calendar); only the category's own option
        // shows on each.
        assertTrue(options(0).none { it == OptionId.MEDIA || it == OptionId.CALENDAR_LAUNCH_TIP })
        val music = options(1)
        assertTrue(OptionId.MEDIA in music && OptionId.CALENDAR_LAUNCH_TIP !in music)
        val calendar = options(2)
        assertTrue(OptionId.CALENDAR_LAUNCH_TIP in calendar && OptionId.MEDIA !in calendar)
    }

    @Test
    fun categoryPopUpAndIconOptionsShowTheirDialogs() {
        start()
        longPress()
        tap(OptionId.ADD_TO_CATEGORY)
        // The category dialog's only shown text is its title.
        assertEquals(listOf(app.getString(R.string.app_options_add_to_category)), texts())
        activity.onBackPressed()
        RunningApp.idle()

        // The icon and name option is not on the first page of the sheet; it shows after MORE,
        // next to the pop-up option.
        assertFalse(OptionId.EDIT_ICON_OR_NAME in longPress())
        tap(OptionId.MORE)
        assertTrue(kinds().containsAll(listOf(OptionId.EDIT_POP_UP_EXPANDED, OptionId.EDIT_ICON_OR_NAME)))
        tap(OptionId.EDIT_POP_UP_EXPANDED)
        assertTrue(texts().contains(app.getString(R.string.pop_up_edit, "Alpha")))
        activity.onBackPressed()
        RunningApp.idle()

        longPress()
        tap(OptionId.MORE)
        tap(OptionId.EDIT_ICON_OR_NAME)
        assertTrue(texts().containsAll(listOf(app.getString(R.string.app_options_edit_icon_or_name), "Alpha")))
        activity.onBackPressed()
        idle()
        assertFalse(showing())
    }

    @Test
    fun aNameEditedThroughTheSheetShowsOnTheHomeListAndInSearchAlsoAfterARestartAndAnEmptyOneResetsIt() {
        start()
        fun rename(name: String) {
            longPress()
            tap(OptionId.MORE)
            tap(OptionId.EDIT_ICON_OR_NAME)
            activity.dialogWindowHolder().findViewById<android.widget.EditText>(R.id.name_input)!!.setText(name)
            activity.dialogWindowHolder().findViewById<View>(R.id.positive_button)!!.performClick()
            idle()
        }
        rename("Atlas")
        assertTrue(RunningApp.waitFor { RunningApp.labels(activity) == listOf("Atlas") })
        restart()
        assertEquals(listOf("Atlas"), RunningApp.labels(activity))
        // A search for the lowercase prefix finds the edited name among the suggestion titles.
        activity.findViewById<android.widget.EditText>(R.id.search_field)!!.setText("atl")
        assertTrue(RunningApp.waitFor {
            val list = RunningApp.layout(activity)
            (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.suggestion_title)?.text?.toString() == "Atlas" }
        })
        activity.onBackPressed()
        RunningApp.idle()
        // Saving an empty name gives the app its own label back.
        rename("")
        assertTrue(RunningApp.waitFor { RunningApp.labels(activity) == listOf("Alpha") })
    }

    @Test
    fun withoutProTheMediaListIsIgnoredAndTheOfferLeavesTheAppUnpaid() {
        start()
        longPress()
        // Alpha is put on the media list directly, but without pro its sheet still shows no media
        // option.
        RunningApp.get<UserItemLists>().mediaApps().add(item())
        activity.onBackPressed()
        RunningApp.idle()
        val kinds = longPress()
        assertFalse(OptionId.MEDIA in kinds)
        tap(OptionId.LAUNCHER_PRO_SCREEN)
        assertTrue(texts().contains(app.getString(R.string.pro_offer_title)))
        activity.dialogWindowHolder().findViewById<View>(R.id.positive_button)!!.performClick()
        idle()
        assertEquals(1, (RunningApp.get<BillingRepository>() as dralalio.launcher.purchase.BillingServiceStandIn).purchaseFlows)
        assertFalse(RunningApp.get<ApplicationConfig>().isPro())
    }

    @Test
    fun aWidgetOnTheHomeScreenSwapsWithTheClockOrIsRemoved() {
        RunningApp.install("Weather", "com.example.weather")
        val manager = RunningApp.get<dralalio.launcher.widget.WidgetManager>()
        val provider = android.appwidget.AppWidgetProviderInfo().apply {
            provider = android.content.ComponentName("com.example.weather", "com.example.weather.Forecast")
            providerInfo = ActivityInfo().apply {
                packageName = "com.example.weather"; name = "com.example.weather.Forecast"; nonLocalizedLabel = "Forecast"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.weather" }
            }
        }
        // The shadows let the launcher bind by itself and make the host hand out id 7, so
        // addWidget stores the widget with no bind request.
        shadowOf(manager.appWidgetManager).apply { addInstalledProvider(provider); setAllowedToBindAppWidgets(true) }
        shadowOf(manager.host).setAppWidgetIdToAllocate(7)
        RunningApp.io { manager.addWidget(provider) }
        // The widget is stored before the home screen starts, so its row is built with the first
        // list.
        activity = RunningApp.start().get()
        val list = RunningApp.layout(activity)
        // The widget's row is the one child whose view type is the home widget row's.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { list.getChildViewHolder(it).itemViewType == HomeWidgetRow.VIEW_TYPE }
        assertTrue(longPress(row).containsAll(listOf(OptionId.APP_INFO, OptionId.WIDGET_REPLACE_CLOCK, OptionId.WIDGET_REPLACE, OptionId.WIDGET_REMOVE)))
        tap(OptionId.WIDGET_REPLACE_CLOCK)
        activity.dialogWindowHolder().findViewById<View>(R.id.positive_button)!!.performClick()
        idle()
        // Confirming the clock swap stores its preference.
        assertTrue(RunningApp.prefs().getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false))
        longPress(row)
        tap(OptionId.WIDGET_REMOVE)
        // Removal is asynchronous: the test waits until the repository and the home list both lack
        // the widget.
        assertTrue(RunningApp.waitFor { RunningApp.get<ItemRepository>().widgets().isEmpty() && activity.navigationState().dataAdapter.items.none { it is HomeWidgetRow } })
    }

    @Test
    fun floatingButtonSheetPicksItsIcon() {
        start()
        val kinds = longPress(activity.largeFab)
        // Of the floating button's options, only these three, in this order, begin with NIAGARA.
        assertEquals(listOf(OptionId.NIAGARA_BUTTON_TAP_ACTION, OptionId.NIAGARA_BUTTON_SWIPE_UP_ACTION, OptionId.NIAGARA_BUTTON_ICON_TYPE),
            kinds.filter { it.name.startsWith("NIAGARA") })
        tap(OptionId.NIAGARA_BUTTON_ICON_TYPE)
        activity.dialogWindowHolder().findViewById<View>(R.id.positive_button)!!.performClick()
        idle()
        // Confirming the icon picker stores 2; the default 1 given to getInt would show if nothing
        // had been written.
        assertEquals(2, RunningApp.prefs().getInt("dralalio.launcher.key.FAB_ICON_TYPE", 1))
        assertFalse(showing())
    }

    /** Picks the app in the action picker the floating button's sheet opens for [option]. */
    private fun pickAppFor(option: OptionId) {
        longPress(activity.largeFab)
        tap(option)
        // Picking an action opens the action picker screen, whose first row is Alpha, the only app
        // installed.
        assertTrue(activity.navigationState().currentScreen is ActionPickerScreen)
        RunningApp.layout(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Choosing an app returns to the home page.
        assertEquals(PageType.HOME, activity.navigationState().currentScreen())
    }

    @Test
    fun theTapActionPickedLaunchesTheAppAlsoAfterARestartUntilReset() {
        start()
        pickAppFor(OptionId.NIAGARA_BUTTON_TAP_ACTION)
        activity.largeFab.performClick()
        assertEquals("com.example.alpha", started().component!!.packageName)
        restart()
        activity.largeFab.performClick()
        assertEquals("com.example.alpha", started().component!!.packageName)
        // Opening the app with this command intent resets the floating button's actions.
        restart(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("niagara://secret-command?cmd=resetfabactions")))
        activity.largeFab.performClick()
        // After the reset a tap starts no app and opens search.
        assertEquals(null, started())
        assertEquals(PageType.SEARCH, activity.navigationState().currentScreen())
    }

    @Test
    fun theSwipeUpActionPickedIsLaunchedByAFlingUp() {
        start()
        pickAppFor(OptionId.NIAGARA_BUTTON_SWIPE_UP_ACTION)
        val t = android.os.SystemClock.uptimeMillis()
        // Three events share one down time and come 10 ms apart at x 50, with y falling from 400
        // to 0: an upward fling of 400 px in 20 ms.
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 0f).forEachIndexed { i, (action, y) ->
            activity.largeFab.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, 50f, y, 0))
        }
        assertEquals("com.example.alpha", started().component!!.packageName)
    }
}
