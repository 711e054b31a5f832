/*
 * Tests widgets on the running app against a weather app whose provider manager installs. manager
 * registers the app and its AppWidgetProviderInfo with the shadow of the WidgetManager's
 * AppWidgetManager, sets whether binding is allowed and the next id its host hands out, and
 * returns the WidgetManager from Koin. Widgets are added through io, shown by a HomeActivity
 * started through RunningApp, and checked in three places: the Widget table rows, the
 * AppWidgetHostViews on the laid-out home list, and the views in the sheet a long press opens.
 * setAppWidgetIdToAllocate is set before each add or replace to fix the next widget's id. restart
 * ends the activity and the Koin container and starts both again, so tests can see what survives a
 * new process.
 */
package dralalio.launcher.widget

import android.app.Activity
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.*
import dralalio.launcher.RunningApp
import dralalio.launcher.RunningApp.get
import dralalio.launcher.RunningApp.io
import dralalio.launcher.RunningApp.idle
import dralalio.launcher.savesystem.Database
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import kotlin.math.roundToInt

/** Widgets on the running app: the stand-in device has an app with a widget provider. */
@RunWith(RobolectricTestRunner::class)
class WidgetManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val provider = ComponentName("com.example.weather", "com.example.weather.Forecast")

    @After
    fun tearDown() = stopKoin()


    /** The Widget table's rows. */
    private fun rows() = io { get<Database>().widgetDao().all() }

    /** The app's widget manager, with the weather app's provider installed (binding allowed or not) and the next id [id]. */
    private fun manager(allowedToBind: Boolean = true, id: Int = 7): WidgetManager {
        RunningApp.install("Weather", provider.packageName)
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = provider.packageName
            applicationInfo = ApplicationInfo().apply { packageName = provider.packageName }
        })
        val manager = get<WidgetManager>()
        // Provider, bind permission and next id are set on the manager's own AppWidgetManager and
        // host, which the tests go on using to choose later ids.
        shadowOf(manager.appWidgetManager).apply {
            addInstalledProvider(providerInfo())
            setAllowedToBindAppWidgets(allowedToBind)
        }
        // The default is 7, so the first added widget gets id 7 unless the test says otherwise.
        shadowOf(manager.host).setAppWidgetIdToAllocate(id)
        return manager
    }

    /**
     * The only size given. The tests expect a widget from it to be saved as 4 × 2 and its picker
     * preview to be 58px high.
     */
    private fun providerInfo(component: ComponentName = provider, label: String = "Forecast") = AppWidgetProviderInfo().apply {
        provider = component
        minWidth = 250
        minHeight = 110
        providerInfo = ActivityInfo().apply {
            // Inside apply, provider is the info's own field, just set to component, so the Radar
            // info gets Radar's package and class.
            packageName = provider.packageName
            name = provider.className
            nonLocalizedLabel = label
            applicationInfo = ApplicationInfo().apply { packageName = provider.packageName }
        }
    }

    private fun measure(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** The sheet shown now, its list laid out. */
    private fun sheet(activity: HomeActivity): SheetRecyclerDialog<*> {
        // Drains the looper first, so a sheet opened by the last tap is the current dialog.
        idle()
        val sheet = activity.dialogManager.currentCredentials()!!.shownDialog as SheetRecyclerDialog<*>
        measure(sheet.recyclerView)
        return sheet
    }

    private fun tapOption(activity: HomeActivity, kind: OptionId) {
        val sheet = sheet(activity)
        val options = sheet.recyclerView.adapter as AppOptionsSheet
        // The option's index in items is used as the child index, which holds because the sheet's
        // list is laid out in full.
        sheet.recyclerView.getChildAt((0 until options.items.size()).map { options.items.get(it).kind }.indexOf(kind)).performClick()
    }

    /** The home list's widget rows, laid out and bound. */
    private fun homeWidgets(activity: HomeActivity): List<AppWidgetHostView> {
        val list = RunningApp.layout(activity)
        // Each home row is a ViewGroup whose first child is the host view for widget rows. Other
        // rows give nothing.
        return (0 until list.childCount).mapNotNull { ((list.getChildAt(it) as? android.view.ViewGroup)?.getChildAt(0) as? AppWidgetHostView) }
    }

    @Test
    fun aWidgetPickedForAnAppsPopUpShowsInItsLongPressPopUpWhereItsOptionsActUntilTheDebugCommandRemovesIt() {
        // The home widget gets id 5, and 7 is set next for the pop-up widget.
        val manager = manager(id = 5)
        io { manager.addWidget(providerInfo()) }
        shadowOf(manager.host).setAppWidgetIdToAllocate(7)
        var controller = RunningApp.start()
        val activity = controller.get()
        // Row 1 is the Weather app under the widget on row 0. pick goes through More to the pop-up
        // editor and is used again later.
        val pick = { RunningApp.layout(activity).getChildAt(1).performLongClick(); tapOption(activity, OptionId.MORE); tapOption(activity, OptionId.EDIT_POP_UP_EXPANDED) }
        pick()

        val picker = sheet(activity)
        assertEquals("Edit Weather pop-up", picker.headerTextView.text.toString())
        val row = picker.recyclerView.findViewHolderForAdapterPosition(0) as WidgetPreviewViewHolder
        assertEquals(1, picker.recyclerView.adapter!!.itemCount)
        assertEquals("Forecast", row.titleView.text.toString())
        // The row shows a fallback image.
        assertNotNull(row.fallbackImage.drawable)
        // 110px high at the 80% picker scale, two thirds of it: 58px, within the static bounds
        assertEquals(58, row.previewFrame.layoutParams.height)
        row.itemView.performClick()

        assertTrue(RunningApp.waitFor { get<HomeWidgets>().widgetPanel.popupWidgets.isNotEmpty() })
        // Rows in insertion order: home widget 5 keeps flags 0, and the picked widget 7 is saved
        // with POP_UP.
        assertEquals(listOf(5 to 0, 7 to WidgetItem.POP_UP), rows().map { it.widgetId to it.flags })
        // The pop-up widget does not appear on the home list.
        assertEquals(listOf(5), homeWidgets(activity).map { it.appWidgetId })
        assertEquals(listOf(7), popUpWidgets(activity))

        // Its long press opens its options: Move and resize (wider, taller, move down) saves its size and moves no row.
        val places = rows().map { it.id to it.widgetId }
        popUpOptions(activity, OptionId.WIDGET_MOVE_AND_RESIZE)
        for (control in listOf(0, 2, 5)) sheet(activity).recyclerView.getChildAt(control).performClick()
        // From the saved 4 × 2, one step wider and one taller give 5 × 3 on the last row, the
        // pop-up widget.
        assertTrue(RunningApp.waitFor { rows().last().let { it.width to it.height } == 5 to 3 })
        assertEquals(places, rows().map { it.id to it.widgetId })
        activity.onBackPressed()
        RunningApp.layout(activity).getChildAt(1).performLongClick()
        // The pop-up's host view width is WidgetSpans.sizeDp(5) in dp times the density, rounded.
        assertEquals((WidgetSpans.sizeDp(5) * activity.resources.displayMetrics.density).roundToInt(), sheetWidgets(activity).single().layoutParams.width)
        activity.onBackPressed()
        // Replace widget: the one picked takes its place in the pop-up, not on the home list; Remove: the pop-up shows none at once.
        shadowOf(manager.host).setAppWidgetIdToAllocate(8)
        // Id 8 is what the system picker is asked for in replaceWithRadar.
        popUpOptions(activity, OptionId.WIDGET_REPLACE)
        replaceWithRadar(activity, manager)
        activity.onBackPressed()
        assertTrue(RunningApp.waitFor { popUpWidgets(activity) == listOf(8) })
        // Widget 8 takes over the pop-up row's POP_UP flag, and home widget 5 is unchanged.
        assertEquals(listOf(5 to 0, 8 to WidgetItem.POP_UP), rows().map { it.widgetId to it.flags })
        popUpOptions(activity, OptionId.WIDGET_REMOVE)
        // Remove empties the sheet at once. The row's deletion is awaited next.
        assertTrue(sheetWidgets(activity).isEmpty())
        assertTrue(RunningApp.waitFor { rows().map { it.widgetId } == listOf(5) })
        activity.onBackPressed()

        // A new pop-up widget, id 9, for the debug command to clear.
        shadowOf(manager.host).setAppWidgetIdToAllocate(9)
        pick()
        // Picks the picker's first row, Forecast, directly.
        sheet(activity).recyclerView.getChildAt(0).performClick()
        assertTrue(RunningApp.waitFor { get<HomeWidgets>().widgetPanel.popupWidgets.isNotEmpty() })
        // The command comes as the link that starts a new process and removes every pop-up widget,
        // leaving home widget 5.
        controller = restart(controller, Intent(Intent.ACTION_VIEW, Uri.parse("niagara://secret-command?cmd=removepopupwidgets")))
        assertTrue(RunningApp.waitFor { rows().map { it.widgetId } == listOf(5) })
        assertEquals(emptyList<Int>(), popUpWidgets(controller.get()))
    }

    @Test
    fun moveAndResizeFocusesTheWidgetAndSavesItsSizeAndPlaceShownAfterARestart() {
        val manager = manager()
        io { manager.addWidget(providerInfo()) }
        // Two home widgets: 7 is added first and sits on row 0, then 8.
        shadowOf(manager.host).setAppWidgetIdToAllocate(8)
        io { manager.addWidget(providerInfo()) }
        var controller = RunningApp.start()
        val activity = controller.get()
        RunningApp.layout(activity).getChildAt(0).performLongClick()
        tapOption(activity, OptionId.WIDGET_MOVE_AND_RESIZE)
        val screen = sheet(activity)
        val panel = get<HomeWidgets>().widgetPanel
        // Move and resize focuses the widget it was opened from.
        assertEquals(7, panel.focusedWidget!!.appWidgetId)
        // Wider, taller, move down
        for (control in listOf(0, 2, 5)) screen.recyclerView.getChildAt(control).performClick()
        // The header shows the label and the new span.
        assertEquals("Forecast  5 × 3", screen.headerTextView.text.toString())
        // Moving 7 down puts it after 8.
        assertTrue(RunningApp.waitFor { homeWidgets(activity).map { it.appWidgetId } == listOf(8, 7) })
        val width = (WidgetSpans.sizeDp(5) * activity.resources.displayMetrics.density).roundToInt()
        assertEquals(width, homeWidgets(activity)[1].layoutParams.width)
        // Widget 8 keeps 4 × 2 and 7 is saved as 5 × 3, with the rows in the new order.
        assertTrue(RunningApp.waitFor { rows().map { Triple(it.widgetId, it.width, it.height) } == listOf(Triple(8, 4, 2), Triple(7, 5, 3)) })
        activity.onBackPressed()
        idle()
        // Leaving the screen clears the focus.
        assertNull(panel.focusedWidget)

        controller = restart(controller)
        val shown = homeWidgets(controller.get())
        // Order and width come back the same after a new process.
        assertEquals(listOf(8, 7), shown.map { it.appWidgetId })
        assertEquals(width, shown[1].layoutParams.width)
    }

    @Test
    fun fillScreenIsSavedAndShownOnItsHomeRowAfterARestart() {
        io { manager().addWidget(providerInfo()) }
        var controller = RunningApp.start()
        RunningApp.layout(controller.get()).getChildAt(0).performLongClick()
        tapOption(controller.get(), OptionId.WIDGET_FILL_SCREEN)
        idle()
        // Confirms the fill-screen dialog.
        controller.get().dialogWindowHolder().findViewById<View>(dralalio.launcher.R.id.positive_button)!!.performClick()
        // Waits until the saved row's alignment is 1.
        assertTrue(RunningApp.waitFor { rows().single().alignment == 1 })
        controller = restart(controller)
        // After the restart, the widget spans the row's full width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, homeWidgets(controller.get()).single().layoutParams.width)
    }

    @Test
    fun replaceWidgetPutsTheWidgetPickedInTheSystemPickerInTheOldOnesRow() {
        val manager = manager()
        // old's row id is the one the replacement must reuse.
        val old = io { manager.addWidget(providerInfo()) }!!
        val activity = RunningApp.start().get()
        RunningApp.layout(activity).getChildAt(0).performLongClick()
        shadowOf(manager.host).setAppWidgetIdToAllocate(8)
        tapOption(activity, OptionId.WIDGET_REPLACE)
        replaceWithRadar(activity, manager)
        assertTrue(RunningApp.waitFor { homeWidgets(activity).map { it.appWidgetId } == listOf(8) })
        // Same row id with widget id 8 and label Radar, so the replacement rewrites the old row in
        // place.
        assertEquals(listOf(Triple(old.row.id, 8, "Radar")), rows().map { Triple(it.id, it.widgetId, it.label) })
    }

    /** The system's picker, asked for widget id 8, binds the Radar widget the user picks. */
    private fun replaceWithRadar(activity: HomeActivity, manager: WidgetManager) {
        // The app asks the system picker for id 8.
        val pick = resultRequest(activity)
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK to 8, pick.intent.action to pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        val radar = ComponentName(provider.packageName, "com.example.weather.Radar")
        // Registering Radar and binding 8 to it plays the user's pick. It must succeed, since
        // binding is allowed here.
        shadowOf(manager.appWidgetManager).addInstalledProvider(providerInfo(radar, "Radar"))
        assertTrue(manager.appWidgetManager.bindAppWidgetIdIfAllowed(8, radar))
        // Answers the pick request with RESULT_OK and no data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, null)
    }

    /** The widgets the sheet shown now holds. */
    private fun sheetWidgets(activity: HomeActivity) = sheet(activity).sheetView.let { view -> (0 until view.childCount).mapNotNull { view.getChildAt(it) as? AppWidgetHostView } }

    /** The widgets shown in the pop-up a long press on the home list's second row (under its widget) opens; the pop-up is closed again. */
    private fun popUpWidgets(activity: HomeActivity): List<Int> {
        RunningApp.layout(activity).getChildAt(1).performLongClick()
        // Closes the pop-up and drains the looper before returning, so the next long press opens a
        // new one.
        return sheetWidgets(activity).map { it.appWidgetId }.also { activity.onBackPressed(); idle() }
    }

    /** A long press on the widget in the pop-up of the home list's second row, then [kind] in its options sheet. */
    private fun popUpOptions(activity: HomeActivity, kind: OptionId) {
        RunningApp.layout(activity).getChildAt(1).performLongClick()
        sheetWidgets(activity).single().performLongClick()
        tapOption(activity, kind)
    }

    /** A new process: the activity and Koin container end, the Application starts a new container and HomeActivity opens. */
    private fun restart(controller: ActivityController<HomeActivity>, intent: Intent? = null): ActivityController<HomeActivity> {
        controller.pause().stop().destroy()
        stopKoin()
        context.onCreate()
        return RunningApp.start(intent)
    }

    /** The next activity the home activity starts for a result. */
    private fun resultRequest(activity: HomeActivity): ShadowActivity.IntentForResult {
        // Drains the looper until the request appears, since it may come from work that is still
        // queued.
        var request = shadowOf(activity).nextStartedActivityForResult
        while (request == null) {
            idle()
            request = shadowOf(activity).nextStartedActivityForResult
        }
        return request
    }

    @Test
    fun theDebugListingPrintsTheAppsAndWidgets() {
        io { manager().addWidget(providerInfo()) }
        // The debug command arrives as the link that starts the app.
        val activity = RunningApp.start(Intent(Intent.ACTION_VIEW, Uri.parse("niagara://secret-command?cmd=showmostusedappstags"))).get()
        assertTrue(RunningApp.waitFor { activity.dialogManager.currentCredentials() is SpannableMessage })
        val text = runBlocking { (activity.dialogManager.currentCredentials() as SpannableMessage).buildResult(activity).message.toString() }
        // The listing begins with the app's label and ends with the widget's line, Forecast at
        // 4x2.
        assertTrue(text, text.startsWith("Weather (") && text.endsWith("\nwidget Forecast 4x2\n"))
    }

    @Test
    fun aRefusedBindAsksTheUserThroughTheHomeActivityAndACancelStoresNothing() {
        val manager = manager(allowedToBind = false)
        val activity = RunningApp.start().get()
        // addWidget is started on Dispatchers.IO because it waits for the bind request's result,
        // which the test answers from here.
        val result = CoroutineScope(Dispatchers.IO).async { manager.addWidget(providerInfo()) }
        val request = resultRequest(activity)
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, request.intent.action)
        // Id 7 is the default next id from manager.
        assertEquals(7, request.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        // A cancelled bind makes addWidget return null and store no row.
        assertNull(runBlocking { result.await() })
        assertTrue(rows().isEmpty())
    }

    @Test
    fun atStartTheCleanerKeepsABoundWidgetNoFeedPlacesAndRemovesOneWhoseProviderIsGone() {
        val kept = io { manager().addWidget(providerInfo()) }!!
        // Inserted directly, with widget id 9, for a package that is not installed, so no provider
        // exists for it.
        io { get<ItemRepository>().runInTransaction { it.insertWidget(WidgetEntity().apply {
            packageName = "com.example.gone"; className = "com.example.gone.W"; label = "Gone"; normalizedLabel = "gone"; widgetId = 9
        }) } }
        RunningApp.start()
        // Starting the app runs the cleaner, which removes only the row without a provider.
        assertTrue(RunningApp.waitFor { rows().size == 1 })
        assertEquals(listOf(kept.row.id), rows().map { it.id })
        // The one widget left equals the object addWidget returned.
        assertEquals(listOf(kept), get<ItemRepository>().widgets())
    }

    @Test
    fun aResizeIsSavedInTheSameRow() {
        val manager = manager()
        val widget = io { manager.addWidget(providerInfo()) }!!
        // Only height and flags are passed, and the row keeps its id.
        manager.updateWidget(widget, height = 3, flags = 0x40)
        var row = rows().single()
        // Reads the row again until the update has been written.
        while (row.height != 3) row = rows().single()
        assertEquals(widget.row.id, row.id)
        assertEquals(0x40, row.flags)
    }
}
