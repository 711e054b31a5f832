package app.di

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import dralalio.launcher.notification.batching.BatchedNotificationsActivity
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.usage.UsageReportUploadWorker
import dralalio.launcher.widget.WidgetEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The debug commands sent as the app receives them: a `niagara://secret-command?cmd=` link to HomeActivity,
 * started from the manifest on the Application's own Koin container.
 */
@RunWith(RobolectricTestRunner::class)
class DebugCommandHandlerTest {
    private var controller: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() = stopKoin()

    private fun link(command: String) = Intent(Intent.ACTION_VIEW, Uri.parse("niagara://secret-command?cmd=" + Uri.encode(command)))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sends [command] through the link: the first starts HomeActivity with it, later ones reach the running activity.
     * Unless [expired], the remote config first keeps this 2022 build from counting as expired, which locks every command.
     */
    private fun send(command: String, expired: Boolean = false): HomeActivity {
        val running = controller
        if (running == null && !expired) (GlobalContext.get().get<ClipboardService>() as RemoteConfigStandIn).set("app_version_expiration_length", "3155760000000")
        if (running == null) controller = Robolectric.buildActivity(HomeActivity::class.java, link(command)).setup()
        else running.newIntent(link(command))
        idle()
        return controller!!.get()
    }

    /** The app's preferences, as its own Koin serves them. */
    private fun prefs() = GlobalContext.get().get<SharedPreferences>()

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** The text of the dialog shown now. */
    private fun dialogText(activity: HomeActivity) = kotlinx.coroutines.runBlocking {
        (activity.dialogManager.currentCredentials() as SpannableMessage).buildResult(activity).message.toString()
    }

    @Test
    fun preferenceCommandsWriteTheirPreferenceAndShowTheToast() {
        send("legacy calendar")
        assertTrue(prefs().getBoolean("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", false))
        assertEquals("\ud83d\udca1", ShadowToast.getTextOfLatestToast())
        send("fab.ab")
        assertEquals("ab", prefs().getString("dralalio.launcher.key.FAB_CUSTOM_CHARACTERS", null))
        assertEquals(3, prefs().getInt("dralalio.launcher.key.FAB_ICON_TYPE", 0))
    }

    @Test
    fun anUnknownCommandIsRefused() {
        send("no such command")
        send("checkout")
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anExpiredBuildLocksEveryCommandOnceTheUpdateCheckRan() {
        send("no such command", expired = true)
        send("legacy calendar")
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(prefs().contains("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY"))
    }

    @Test
    fun dialogCommandsShowTheirDialog() {
        val activity = send("usage-id")
        assertTrue(activity.dialogManager.isDialogShowing())
        assertTrue(dialogText(activity).startsWith(GlobalContext.get().get<UsageReportService>().usageId))
        send("snoozed")
        assertEquals("No snoozed notifications", dialogText(activity))
    }

    @Test
    fun summaryStartsTheBatchedNotificationsScreen() {
        send("summary")
        assertEquals(BatchedNotificationsActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun uploadUsageReportMovesTheLastReportBackAWeekAndEnqueuesTheUpload() {
        val context = RuntimeEnvironment.getApplication()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        send("upload usage report")
        val weekAgo = System.currentTimeMillis() - 604800000L
        assertTrue(Math.abs(GlobalContext.get().get<UsageReportService>().lastReportTime - weekAgo) < 60_000)
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("UsageReportUploadWork.OneTime").get().single()
        assertTrue(work.tags.contains(UsageReportUploadWorker::class.java.name))
    }

    @Test
    fun aTaskCommandTakesADottedArgument() {
        send("ignore.com.example.app")
        waitFor { prefs().contains(IgnoreTask.KEY) }
        assertEquals(setOf("com.example.app"), prefs().getStringSet(IgnoreTask.KEY, null))
    }

    @Test
    fun restoringPurchasesThroughTheStoreGrantsNothing() {
        val activity = send("pro0")
        send("restore purchases")
        val manager = activity.stateLazy.value.getBillingManager()
        waitFor { manager.origin == PurchaseOrigin.RESTORED }
        assertEquals(PurchaseOrigin.RESTORED, manager.origin)
        assertNull(manager.purchase)
    }

    @Test
    fun toastCommandsShowTheirToast() {
        send("fontscale")
        assertTrue(ShadowToast.showedToast(String.format("primary: %.2f, uppercase: %.2f", 1f, 1f)))
        send("notifications")
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(dralalio.launcher.R.string.error_unknown)))
    }

    @Test
    fun googleQuickSearchSetsTheShownButtonActionAndResetClearsBoth() {
        send("no such command")
        val widgets = GlobalContext.get().get<HomeWidgets>()
        widgets.prefs.setFabActions(FabAction(2))
        send("google quick search")
        assertEquals(FabAction(4), widgets.screen.action)
        assertEquals(2, prefs().getInt(FabActions.KEY, 0))
        send("reset fab actions")
        assertNull(widgets.screen.action)
        assertFalse(prefs().contains(FabActions.KEY))
    }

    @Test
    fun resizeCommandsSizeAndSaveTheFocusedWidgetAndTheListingShowsIt() {
        val activity = send("no such command")
        val row = WidgetEntity().apply { packageName = "com.example.weather"; className = "Forecast"; label = "Forecast"; normalizedLabel = "forecast"; widgetId = 7; width = 4; height = 2 }
        val widget = AppWidgetItem(row, ActivityHolder.LauncherActivity(activity))
        val saved = CoroutineScope(Dispatchers.IO).async { GlobalContext.get().get<ItemRepository>().runInTransaction { it.insertWidget(row) } }
        waitFor { saved.isCompleted }
        GlobalContext.get().get<HomeWidgets>().widgetPanel.focusedWidget = widget
        send("resize.3.1")
        send("resizex.2.l")
        assertEquals(listOf(3, 2, 0x40), listOf(row.width, row.height, widget.flags and 0x40))
        send("show most used apps tags")
        waitFor { activity.dialogManager.isDialogShowing() }
        assertTrue(dialogText(activity), dialogText(activity).contains("widget Forecast 3x2"))
    }

    @Test
    fun iconCommandsAskForTheirRefresh() {
        send("ba")
        val refresher = GlobalContext.get().get<IconRefresher>()
        assertEquals(RefreshRequest.Target.APP_ALL_PROPERTIES, refresher.lastRequest!!.target)
        send("refresh icons")
        assertEquals(RefreshRequest.Target.ALL_ICONS, refresher.lastRequest!!.target)
    }

    @Test
    fun tipCommandsShowTheirCardsAgain() {
        send("no such command")
        val tips = GlobalContext.get().get<OnboardingManager>()
        tips.setFlag(64L, true)
        tips.setFlag(16384L, true)
        send("show onboarding tip bundle")
        assertEquals(0L, tips.flags and 64L)
        assertEquals(tips.flags, prefs().getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0L))
        assertEquals(16384L, tips.flags and 16384L)
        send("onboarding")
        assertEquals(0L, prefs().getLong("dralalio.launcher.key.ONBOARDING_FLAGS", -1L))
        assertTrue(tips.canShow(64L))
    }
}
