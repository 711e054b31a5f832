package app.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.notification.batching.BatchedNotificationsActivity
import dralalio.launcher.purchase.BillingServiceStandIn
import dralalio.launcher.savesystem.Database
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.widget.WidgetEntity
import dralalio.launcher.widget.WidgetManager
import dralalio.launcher.usage.UsageReportUploadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DebugCommandHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs: SharedPreferences = context.getSharedPreferences("debug-commands", 0)
    private val dialogs: DialogManager = DialogManagerImpl(context, MainScope(), DialogLayout(context))
    private val billing = BillingServiceStandIn()
    private var updateForced = false
    private lateinit var handler: DebugCommandHandler
    private val deps = ActivityHolder.LauncherActivity(context)
    private lateinit var model: AppListModel

    private fun model(db: Database) = offMain {
        AppListModel(Snapshot(db), ItemFactory(deps), ItemConverter(deps), ProfileFactory(deps),
            object : ItemSource { override fun get(id: Int) = throw NoSuchElementException() },
            object : ClipboardService { override fun get(key: String): String? = null },
            object : EventBus { override fun post(event: ChangeEvent, source: Any) {} },
            db, prefs, SyncService(context))
    }

    /** The prompt, of which the commands read only whether a forced update locks them. */
    private val prompt = object : ExecutorProvider {
        override fun requestSetDefaultLauncher() {}
        override fun isPromptSuppressed() = false
        override fun setPromptSuppressed(isSuppressed: Boolean) {}
        override fun hasElapsedSinceFirstStart(milliseconds: Long) = false
        override fun getFirstStartTime() = 0L
        override fun setFirstStartTime(timestamp: Long) {}
        override fun isUpdateAvailable() = updateForced
        override fun showUpdateDialog(store: DialogManager) = false
        override fun openMarketPage(view: View?) = false
    }

    private fun screenNavigator(): ScreenNavigator {
        lateinit var nav: ScreenNavigator
        val scroll = ScrollManager()
        val payload = FeedItemBase.Payload(context, prefs, lazy { nav }, lazy { scroll },
            ScreenDecorationsManager(), FeedRepository(), DialogLayout(context), NotificationHsiManager())
        nav = ScreenNavigator(null, ModelStore(), Config(), ItemListener(),
            ColorPalette(payload, payload.sharedPreferences, null, context.resources, null),
            null, Navigator(), null, null, SyncWorker(payload, null, null, null, null, null, null, null), null, ViewConfig(), null, null,
            EventQueueProvider())
        return nav
    }

    @Before
    fun setUp() {
        loadKoinModules(listOf(debugCommandModule, module {
                single { context }
                single { prefs }
                single { dialogs }
                single<ExecutorProvider> { prompt }
                single { screenNavigator() }
                single<BillingRepository> { billing }
                single<CoroutineScope> { CoroutineScope(Dispatchers.IO) }
                single<Database> { offMain { DatabaseLoader(context)() }.database }
                single { Settings(context) }
                single<ItemRepository> { model }
                single { ActivityInfoSource(get()) }
                single { ApplicationConfig(billing) }
                single<Scheduler> { object : Scheduler {} }
                single<Timer> { HomeLifecycleManager() }
                single<GestureSource> { object : GestureSource {} }
                single<ThemeProvider> { object : ThemeProvider {} }
                single<HomeLayout> { object : HomeLayout {} }
                single { WidgetManagerProvider.INSTANCE.invoke(this, it) }
                single {
                    OnboardingManager(AppInfo(false), RemoteConfigStandIn(), prefs, ApplicationConfig(billing), PromotionManager(context),
                        dialogs, object : Connection {
                            override fun isCollectionEnabled() = false
                            override suspend fun ensureInstanceId() = ""
                            override fun logEvent(name: String, params: android.os.Bundle?) {}
                            override fun isAnalyticsEnabled() = false
                            override fun setAnalyticsEnabled(enabled: Boolean) {}
                        }, HomeScreenHolder.HomeScreenModule())
                }
            }))
        handler = DebugCommandHandler(Robolectric.buildActivity(HomeActivity::class.java).get())
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Runs [block] off the main thread while the main looper keeps serving. */
    private fun <T> offMain(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { job.await() }
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theSecretCommandLinksJobRunsAPreferenceToggle() {
        runBlocking { SecretCommandJob("legacy calendar", handler).invoke(this) }
        assertTrue(prefs.getBoolean("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", false))
        assertEquals("\ud83d\udca1", ShadowToast.getTextOfLatestToast())
        assertTrue(handler.handleCommand("fab.ab"))
        assertEquals("ab", prefs.getString("dralalio.launcher.key.FAB_CUSTOM_CHARACTERS", null))
        assertEquals(3, prefs.getInt("dralalio.launcher.key.FAB_ICON_TYPE", 0))
    }

    @Test
    fun anUnknownCommandIsRefusedAndAForcedUpdateLocksAllCommands() {
        assertFalse(handler.handleCommand("nosuchcommand"))
        assertFalse(handler.handleCommand("checkout"))
        assertNull(ShadowToast.getTextOfLatestToast())
        updateForced = true
        assertFalse(handler.handleCommand("legacycalendar"))
        assertFalse(prefs.contains("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY"))
    }

    @Test
    fun aDialogCommandShowsItsDialog() {
        assertTrue(handler.handleCommand("usageid"))
        assertTrue(dialogs.isDialogShowing())
        val message = runBlocking { (dialogs.currentCredentials() as SpannableMessage).buildResult(context).message.toString() }
        assertTrue(message, message.startsWith(UsageReportService(prefs).usageId))
    }

    @Test
    fun summaryStartsTheBatchedNotificationsScreen() {
        assertTrue(handler.handleCommand("summary"))
        assertEquals(BatchedNotificationsActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun uploadUsageReportMovesTheLastReportBackAWeekAndEnqueuesTheUpload() {
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        assertTrue(handler.handleCommand("upload usage report"))
        val weekAgo = System.currentTimeMillis() - 604800000L
        assertTrue(Math.abs(UsageReportService(prefs).lastReportTime - weekAgo) < 60_000)
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("UsageReportUploadWork.OneTime").get().single()
        assertTrue(work.tags.contains(UsageReportUploadWorker::class.java.name))
    }

    @Test
    fun aTaskCommandTakesADottedArgument() {
        assertTrue(handler.handleCommand("ignore.com.example.app"))
        waitFor { prefs.contains(IgnoreTask.KEY) }
        assertEquals(setOf("com.example.app"), prefs.getStringSet(IgnoreTask.KEY, null))
    }

    @Test
    fun restoringPurchasesThroughTheStoreGrantsNothing() {
        assertTrue(handler.handleCommand("pro0"))
        assertTrue(handler.handleCommand("restorepurchases"))
        val manager = handler.getBillingManager()
        waitFor { manager.origin == PurchaseOrigin.RESTORED }
        assertEquals(PurchaseOrigin.RESTORED, manager.origin)
        assertNull(manager.purchase)
    }

    /** The text of the dialog shown now. */
    private fun dialogText() = runBlocking { (dialogs.currentCredentials() as SpannableMessage).buildResult(context).message.toString() }

    @Test
    fun resizeCommandsSizeAndSaveTheFocusedWidgetAndTheListingShowsIt() {
        val row = WidgetEntity().apply { packageName = "com.example.weather"; className = "Forecast"; label = "Forecast"; normalizedLabel = "forecast"; widgetId = 7; width = 4; height = 2 }
        val widget = AppWidgetItem(row, deps)
        model = model(GlobalContext.get().get<Database>())
        offMain { model.runInTransaction { it.insertWidget(row) } }
        GlobalContext.get().get<HomeWidgets>().widgetPanel.focusedWidget = widget
        assertTrue(handler.handleCommand("resize.3.1"))
        assertTrue(handler.handleCommand("resizex.2.l"))
        assertEquals(3, row.width)
        assertEquals(2, row.height)
        assertEquals(0x40, widget.flags and 0x40)
        waitFor { offMain { GlobalContext.get().get<Database>().widgetDao().all() }.single().let { it.height == 2 && it.flags == 0x40 } }
        val stored = offMain { GlobalContext.get().get<Database>().widgetDao().all() }.single()
        assertEquals(listOf(3, 2, 0x40), listOf(stored.width, stored.height, stored.flags))

        assertTrue(handler.handleCommand("showmostusedappstags"))
        waitFor { dialogs.isDialogShowing() }
        assertTrue(dialogText(), dialogText().contains("widget Forecast 3x2"))
    }

    @Test
    fun notificationCommandsWithoutNotificationAccessSayNothingIsThere() {
        assertTrue(handler.handleCommand("snoozed"))
        assertEquals("No snoozed notifications", dialogText())
        assertTrue(handler.handleCommand("notifications"))
        assertTrue(ShadowToast.showedToast(context.getString(dralalio.launcher.R.string.error_unknown)))
    }

    @Test
    fun fontScaleShowsTheScalesInAToast() {
        assertTrue(handler.handleCommand("fontscale"))
        assertTrue(ShadowToast.showedToast(String.format("primary: %.2f, uppercase: %.2f", 1f, 1f)))
    }

    @Test
    fun googleQuickSearchSetsTheShownButtonActionAndResetClearsBoth() {
        model = model(GlobalContext.get().get<Database>())
        val widgets = GlobalContext.get().get<HomeWidgets>()
        widgets.prefs.setFabActions(FabAction(2))
        assertTrue(handler.handleCommand("googlequicksearch"))
        assertEquals(FabAction(4), widgets.screen.action)
        assertEquals(2, prefs.getInt(FabActions.KEY, 0))
        assertTrue(handler.handleCommand("resetfabactions"))
        assertNull(widgets.screen.action)
        assertFalse(prefs.contains(FabActions.KEY))
    }

    @Test
    fun iconCommandsAskForTheirRefresh() {
        val refresher = GlobalContext.get().get<IconRefresher>()
        assertTrue(handler.handleCommand("ba"))
        assertEquals(RefreshRequest.Target.APP_ALL_PROPERTIES, refresher.lastRequest!!.target)
        assertTrue(handler.handleCommand("refreshicons"))
        assertEquals(RefreshRequest.Target.ALL_ICONS, refresher.lastRequest!!.target)
    }

    @Test
    fun tipCommandsShowTheirCardsAgain() {
        prefs.edit().putLong("dralalio.launcher.key.ONBOARDING_FLAGS", 64L or 16384L or 1L).apply()
        val tips = GlobalContext.get().get<OnboardingManager>()
        assertTrue(handler.handleCommand("showonboardingtipbundle"))
        assertEquals(16384L or 1L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0L))
        assertTrue(handler.handleCommand("onboarding"))
        assertEquals(0L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", -1L))
        assertTrue(tips.canShow(64L))
    }
}
