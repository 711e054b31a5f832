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
}
