package dralalio.launcher.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.di.*
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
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

@RunWith(RobolectricTestRunner::class)
class WidgetManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val deps = ActivityHolder.LauncherActivity(context)
    private val provider = ComponentName("com.example.weather", "com.example.weather.Forecast")
    private lateinit var db: Database
    private lateinit var model: AppListModel

    @After
    fun tearDown() {
        if (::db.isInitialized) db.close()
        stopKoin()
    }

    /** The Widget table's rows, read off the main thread. */
    private fun rows() = run { db.widgetDao().all() }

    private fun open() = runBlocking { DatabaseLoader(context)() }.database

    private fun model(db: Database) = AppListModel(
        Snapshot(db), ItemFactory(deps), ItemConverter(deps), ProfileFactory(deps),
        object : ItemSource { override fun get(id: Int) = throw NoSuchElementException() },
        object : ClipboardService { override fun get(key: String): String? = null },
        object : EventBus { override fun post(event: ChangeEvent, source: Any) {} },
        db, context.getSharedPreferences("test", Context.MODE_PRIVATE), SyncService(context),
    )

    /** Runs [block] off the main thread while the main looper serves the model's listener step. */
    private fun <T> run(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { job.await() }
    }

    /** The widget manager as Koin builds it through WidgetManagerProvider, with a provider installed. */
    private fun manager(allowedToBind: Boolean = true, id: Int = 7): WidgetManager {
        run { db = open(); model = model(db) }
        loadKoinModules(module {
            single { ActivityInfoSource(get()) }
            single { ApplicationConfig(dralalio.launcher.purchase.BillingServiceStandIn()) }
            single<Scheduler> { object : Scheduler {} }
            single<Timer> { HomeLifecycleManager() }
            single<DialogManager> { dralalio.launcher.dialog.DialogManagerImpl(get(), CoroutineScope(Dispatchers.IO), DialogLayout(get())) }
            single<CoroutineScope> { CoroutineScope(Dispatchers.IO) }
            single<ItemRepository> { model }
            single<GestureSource> { object : GestureSource {} }
            single<ThemeProvider> { object : ThemeProvider {} }
            single<HomeLayout> { object : HomeLayout {} }
            single { WidgetManagerProvider.INSTANCE.invoke(this, it) }
        })
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = provider.packageName
            applicationInfo = ApplicationInfo().apply { packageName = provider.packageName }
        })
        val manager = GlobalContext.get().get<WidgetManager>()
        shadowOf(manager.appWidgetManager).apply {
            addInstalledProvider(providerInfo())
            setAllowedToBindAppWidgets(allowedToBind)
        }
        shadowOf(manager.host).setAppWidgetIdToAllocate(id)
        return manager
    }

    private fun providerInfo(previewLayout: Int = 0) = AppWidgetProviderInfo().apply {
        provider = this@WidgetManagerTest.provider
        minWidth = 250
        minHeight = 110
        this.previewLayout = previewLayout
        providerInfo = ActivityInfo().apply {
            packageName = provider.packageName
            name = provider.className
            nonLocalizedLabel = "Forecast"
            applicationInfo = ApplicationInfo().apply { packageName = provider.packageName }
        }
    }

    /** The picker's row of the installed provider, bound to its view holder. */
    private fun pickerRow(manager: WidgetManager, picked: MutableList<WidgetPreviewItem>): WidgetPreviewViewHolder {
        val adapter = WidgetPickerAdapter(WidgetPickerAdapter.previews(context, manager, DialogLayout(context)) { picked += it }, object : SettingsRepository {})
        assertEquals(1, adapter.itemCount)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0)) as WidgetPreviewViewHolder
        adapter.onBindViewHolder(holder, 0)
        return holder
    }

    @Test
    fun aPickedWidgetIsBoundStoredShownAndStillThereAfterAReopen() {
        val manager = manager()
        val picked = ArrayList<WidgetPreviewItem>()
        val row = pickerRow(manager, picked)
        assertEquals("Forecast", row.titleView.text.toString())
        assertEquals("4 × 2", (adapterItem(manager)).categoryTitle)
        assertNotNull(row.fallbackImage.drawable)
        assertEquals(View.GONE, row.subtitleView.visibility)
        // 110px high at the 80% picker scale, two thirds of it: 58px, within the static bounds
        assertEquals(58, row.previewFrame.layoutParams.height)
        row.itemView.performClick()

        val widget = run { manager.addWidget(picked.single().widgetInfo.appWidgetProviderInfo) }!!
        assertEquals(provider, manager.appWidgetManager.getAppWidgetInfo(7).provider)
        val stored = rows().single()
        assertEquals(7, stored.widgetId)
        assertEquals("Forecast", stored.label)
        assertEquals(listOf(widget), model.widgets())
        val view = manager.createView(context, widget)
        assertEquals(7, view.appWidgetId)

        db.close()
        run { db = open(); assertEquals(7, model(db).widgets().single().row.widgetId) }
    }

    private fun adapterItem(manager: WidgetManager) =
        WidgetPickerAdapter.previews(context, manager, DialogLayout(context)) {}.single()

    @Test
    fun removingAWidgetDeletesItsRow() {
        val manager = manager()
        val widget = run { manager.addWidget(providerInfo()) }!!
        run { manager.remove(widget) }
        assertTrue(rows().isEmpty())
        assertTrue(model.widgets().isEmpty())
    }

    @Test
    fun aRefusedBindAsksTheUserThroughTheListeningHomeAndACancelStoresNothing() {
        val manager = manager(allowedToBind = false)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binder = WidgetHostBinder(activity, manager.host)
        binder.managers.add(manager)
        manager.binderRefs.add(java.lang.ref.WeakReference(binder))
        binder.setListening(true)
        assertTrue(shadowOf(manager.host).isListening)

        val result = CoroutineScope(Dispatchers.IO).async { manager.addWidget(providerInfo()) }
        var request = shadowOf(activity).nextStartedActivityForResult
        while (request == null) {
            shadowOf(Looper.getMainLooper()).idle()
            request = shadowOf(activity).nextStartedActivityForResult
        }
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, request.intent.action)
        assertEquals(7, request.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertTrue(binder.onActivityResult(request.requestCode, Activity.RESULT_CANCELED))
        assertNull(runBlocking { result.await() })
        assertTrue(rows().isEmpty())
    }

    @Test
    fun onlyAWidgetWhoseProviderIsGoneIsDeallocated() {
        val manager = manager()
        val kept = run { manager.addWidget(providerInfo()) }!!
        run { manager.deallocateIfInvalid(kept) }
        assertEquals(listOf(kept), model.widgets())

        val orphan = run { model.runInTransaction { it.insertWidget(WidgetEntity().apply {
            packageName = "com.example.gone"; className = "com.example.gone.W"; label = "Gone"; normalizedLabel = "gone"
            widgetId = 9
        }) } }
        run { manager.deallocateIfInvalid(orphan) }
        assertEquals(listOf(kept.row.id), rows().map { it.id })
    }

    @Test
    fun aResizeIsSavedInTheSameRow() {
        val manager = manager()
        val widget = run { manager.addWidget(providerInfo()) }!!
        manager.updateWidget(widget, height = 3, flags = 0x40)
        var row = rows().single()
        while (row.height != 3) row = rows().single()
        assertEquals(widget.row.id, row.id)
        assertEquals(0x40, row.flags)
    }
}
