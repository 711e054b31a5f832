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
        shadowOf(manager.appWidgetManager).apply {
            addInstalledProvider(providerInfo())
            setAllowedToBindAppWidgets(allowedToBind)
        }
        shadowOf(manager.host).setAppWidgetIdToAllocate(id)
        return manager
    }

    private fun providerInfo() = AppWidgetProviderInfo().apply {
        provider = this@WidgetManagerTest.provider
        minWidth = 250
        minHeight = 110
        providerInfo = ActivityInfo().apply {
            packageName = provider.packageName
            name = provider.className
            nonLocalizedLabel = "Forecast"
            applicationInfo = ApplicationInfo().apply { packageName = provider.packageName }
        }
    }

    private fun measure(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** The sheet shown now, its list laid out. */
    private fun sheet(activity: HomeActivity): SheetRecyclerDialog<*> {
        idle()
        val sheet = activity.dialogManager.currentCredentials()!!.shownDialog as SheetRecyclerDialog<*>
        measure(sheet.recyclerView)
        return sheet
    }

    private fun tapOption(activity: HomeActivity, kind: OptionId) {
        val sheet = sheet(activity)
        val options = sheet.recyclerView.adapter as AppOptionsSheet
        sheet.recyclerView.getChildAt((0 until options.items.size()).map { options.items.get(it).kind }.indexOf(kind)).performClick()
    }

    /** The home list's widget rows, laid out and bound. */
    private fun homeWidgets(activity: HomeActivity): List<AppWidgetHostView> {
        val list = RunningApp.layout(activity)
        return (0 until list.childCount).mapNotNull { ((list.getChildAt(it) as? android.view.ViewGroup)?.getChildAt(0) as? AppWidgetHostView) }
    }

    @Test
    fun aWidgetPickedFromAnAppsPopUpEditIsBoundSavedShownKeptOnRecreateAndRemoved() {
        val manager = manager()
        var controller = RunningApp.start()
        RunningApp.layout(controller.get()).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        tapOption(controller.get(), OptionId.MORE)
        tapOption(controller.get(), OptionId.EDIT_POP_UP_EXPANDED)

        val picker = sheet(controller.get())
        assertEquals("Edit Weather pop-up", picker.headerTextView.text.toString())
        val row = picker.recyclerView.findViewHolderForAdapterPosition(0) as WidgetPreviewViewHolder
        assertEquals(1, picker.recyclerView.adapter!!.itemCount)
        assertEquals("Forecast", row.titleView.text.toString())
        assertNotNull(row.fallbackImage.drawable)
        // 110px high at the 80% picker scale, two thirds of it: 58px, within the static bounds
        assertEquals(58, row.previewFrame.layoutParams.height)
        row.itemView.performClick()

        assertTrue(RunningApp.waitFor { homeWidgets(controller.get()).isNotEmpty() })
        assertEquals(7, homeWidgets(controller.get()).single().appWidgetId)
        assertEquals(provider, manager.appWidgetManager.getAppWidgetInfo(7).provider)
        assertEquals(listOf(7 to "Forecast"), rows().map { it.widgetId to it.label })

        controller.pause().stop().destroy()
        controller = RunningApp.start()
        assertEquals(7, homeWidgets(controller.get()).single().appWidgetId)

        io { manager.remove(get<ItemRepository>().widgets().single()) }
        controller.pause().stop().destroy()
        assertTrue(homeWidgets(RunningApp.start().get()).isEmpty())
        assertTrue(rows().isEmpty())
    }

    @Test
    fun theDebugListingPrintsTheAppsAndWidgets() {
        io { manager().addWidget(providerInfo()) }
        val activity = RunningApp.start(Intent(Intent.ACTION_VIEW, Uri.parse("niagara://secret-command?cmd=showmostusedappstags"))).get()
        assertTrue(RunningApp.waitFor { activity.dialogManager.currentCredentials() is SpannableMessage })
        val text = runBlocking { (activity.dialogManager.currentCredentials() as SpannableMessage).buildResult(activity).message.toString() }
        assertTrue(text, text.startsWith("Weather (") && text.endsWith("\nwidget Forecast 4x2\n"))
    }

    @Test
    fun aRefusedBindAsksTheUserThroughTheHomeActivityAndACancelStoresNothing() {
        val manager = manager(allowedToBind = false)
        val activity = RunningApp.start().get()
        val result = CoroutineScope(Dispatchers.IO).async { manager.addWidget(providerInfo()) }
        var request = shadowOf(activity).nextStartedActivityForResult
        while (request == null) {
            idle()
            request = shadowOf(activity).nextStartedActivityForResult
        }
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, request.intent.action)
        assertEquals(7, request.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertNull(runBlocking { result.await() })
        assertTrue(rows().isEmpty())
    }

    @Test
    fun aResizeIsSavedInTheSameRow() {
        val manager = manager()
        val widget = io { manager.addWidget(providerInfo()) }!!
        manager.updateWidget(widget, height = 3, flags = 0x40)
        var row = rows().single()
        while (row.height != 3) row = rows().single()
        assertEquals(widget.row.id, row.id)
        assertEquals(0x40, row.flags)
    }
}
