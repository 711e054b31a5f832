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
     * Sends [command] through the link as a cold start: the link that starts HomeActivity runs before the
     * app's update check, which locks every command of this 2022 build once it has run (see anExpiredBuildLocksEveryCommandOnceTheUpdateCheckRan).
     */
    private fun send(command: String): HomeActivity {
        controller?.pause()?.stop()?.destroy()
        controller = Robolectric.buildActivity(HomeActivity::class.java, link(command)).setup()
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
    }

    @Test
    fun anUnknownCommandIsRefused() {
        send("no such command")
        send("checkout")
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anExpiredBuildLocksEveryCommandOnceTheUpdateCheckRan() {
        send("no such command")
        send("legacy calendar")
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(prefs().contains("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY"))
    }

    @Test
    fun dialogCommandsShowTheirDialog() {
        val activity = send("usage-id")
        assertTrue(activity.dialogManager.isDialogShowing())
        assertTrue(dialogText(activity).startsWith(GlobalContext.get().get<UsageReportService>().usageId))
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
        val activity = send("restore purchases")
        val manager = activity.stateLazy.value.getBillingManager()
        waitFor { manager.origin == PurchaseOrigin.RESTORED }
        assertEquals(PurchaseOrigin.RESTORED, manager.origin)
        assertNull(manager.purchase)
    }

    @Test
    fun toastCommandsShowTheirToast() {
        send("fontscale")
        assertTrue(ShadowToast.showedToast(String.format("primary: %.2f, uppercase: %.2f", 1f, 1f)))
    }

    @Test
    fun iconCommandsAskForTheirRefresh() {
        send("ba")
        val refresher = GlobalContext.get().get<IconRefresher>()
        assertEquals(RefreshRequest.Target.APP_ALL_PROPERTIES, refresher.lastRequest!!.target)
    }
}
