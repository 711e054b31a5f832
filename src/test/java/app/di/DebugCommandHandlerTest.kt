/*
 * Sends each debug command through a link intent on a fresh start and checks its visible effect.
 * Effects include a stored preference with a toast, a dialog title, a toast text, enqueued unique
 * work, an emptied table, a billing origin, an icon refresh request, a home-screen action, a
 * notification or a screenshot file. send ends the previous activity and Koin container before
 * starting the Application again, so only preferences and the database carry over between
 * commands. Many effects land later, hence the waits through RunningApp.waitFor.
 */
package app.di

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.icon.icon_pack.custom_icon.CustomIconUploadWorker
import dralalio.launcher.savesystem.Database
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.usage.UsageReportUploadWorker
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The debug commands sent as the app receives them: a `niagara://secret-command?cmd=` link to HomeActivity, started
 * from the manifest on the Application's own Koin container. Commands of one kind run in turn, each on its own cold start.
 */
@RunWith(RobolectricTestRunner::class)
class DebugCommandHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        // Clears only the FLAG_DEBUGGABLE bit with and-not, leaving the other flags untouched.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        stopKoin()
    }

    /**
     * Uri.encode escapes spaces, so commands such as "legacy calendar" arrive intact as the cmd
     * query value.
     */
    private fun link(command: String) = Intent(Intent.ACTION_VIEW, Uri.parse("niagara://secret-command?cmd=" + Uri.encode(command)))

    /**
     * Sends [command] through the link on a cold start: the last process's activity and Koin container end, and the
     * manifest's Application starts a new container, as a new process does (the stored preferences and database stay).
     * The link that starts HomeActivity runs before the app's update check, which locks every command of this 2022
     * build once it has run (see anExpiredBuildLocksEveryCommandOnceTheUpdateCheckRan).
     */
    private fun send(command: String): HomeActivity {
        controller?.pause()?.stop()?.destroy()
        stopKoin()
        app.onCreate()
        // Reset before the activity starts, so the latest toast read afterwards comes from this
        // start and not from an earlier command.
        ShadowToast.reset()
        controller = RunningApp.start(link(command))
        return controller!!.get()
    }

    private fun prefs() = RunningApp.prefs()

    private fun count(table: String) = RunningApp.get<Database>().query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun preferenceCommandsWriteTheirPreferenceAndShowTheToast() {
        val onboarding = "dralalio.launcher.key.ONBOARDING_FLAGS"
        // Seeds values the commands should change: -1 sets every onboarding bit, and the location,
        // FAB actions and session kind are present so their clearing can be seen.
        prefs().edit().putLong(onboarding, -1L).putString(LocationStore.KEY_LOCATION, "Berlin").putString(FabActions.KEY, "4")
            .putString("dralalio.launcher.key.SESSION_KIND", "EMAIL").commit()
        // Each command's preference as it leaves it, the commands run in this order.
        val expected = listOf(
            Triple("legacy calendar", "dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", true),
            Triple("press home to search", "dralalio.launcher.key.PRESS_HOME_TO_SEARCH", true),
            Triple("locale-en", "dralalio.launcher.key.FORCED_LOCALE", "en-US"),
            Triple("fab.Ab", "dralalio.launcher.key.FAB_CUSTOM_CHARACTERS", "ab"),
            Triple("reset fab actions", FabActions.KEY, null),
            Triple("suppress set launcher prompt", "dralalio.launcher.key.SUPPRESS_SET_LAUNCHER_PROMPT", true),
            Triple("ibims1toolbar", "KEY_TOOLBAR", true),
            Triple("my device is rooted", RootDetector.KEY, true),
            Triple("demo", DemoManager.KEY, true),
            Triple("clear location", LocationStore.KEY_LOCATION, null),
            Triple("ignore purchases", IgnorePurchasesTask.KEY, true),
            Triple("logout", "dralalio.launcher.key.SESSION_KIND", null),
            Triple("ignore.com.example.app", IgnoreTask.KEY, setOf("com.example.app")),
            Triple("show pro tip bundle", onboarding, 16384L.inv()),
            Triple("show onboarding tip bundle", onboarding, (16384L + 64L).inv()),
            Triple("onboarding", onboarding, 0L),
        )
        // Commands run in list order on the same stored preferences. 16384L.inv() is -1 with only
        // bit 16384 cleared, and (16384L + 64L).inv() clears bit 64 as well, since 16384 and 64
        // are distinct powers of two.
        for ((command, key, value) in expected) {
            send(command)
            // The check waits because the write may land after start returns; an expected null
            // means the key is gone, as a missing key reads as null from the map.
            assertTrue(command, RunningApp.waitFor { prefs().all[key] == value })
            assertEquals(command, "\ud83d\udca1", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun dialogCommandsShowTheirDialog() {
        // Each command paired with the dialog title it must produce; the new-year title is
        // computed through NewYearGreeting, so it matches whatever year the test runs in.
        val titles = listOf(
            "usage-id" to "Usage id", "snoozed" to "Snoozed notifications", "weather time" to "Weather location",
            "check vibration" to "Vibration", "show app tags" to "App tags", "show most used apps tags" to "Most used apps and widgets",
            "show backend similar icons" to "Similar apps", "analytics id" to "Analytics id", "installation token" to "Installation token",
            "dumpne" to "Notification history", "new year" to "Happy new year ${NewYearGreeting().year()}!",
            "survey" to "Would you recommend the launcher to a friend?",
            "dump usage" to "Usage today", "dump usage of last week" to "Usage of the last week",
        )
        // A debug build, as the usage dumps need.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        for ((command, title) in titles) {
            val dialogs = send(command).dialogManager
            assertTrue(command, RunningApp.waitFor { dialogs.currentCredentials() is SpannableMessage })
            // buildResult runs inside runBlocking, so the built title is available to compare.
            assertEquals(title, runBlocking { (dialogs.currentCredentials() as SpannableMessage).buildResult(app).fullTitle.toString() })
        }
    }

    @Test
    fun toastCommandsShowTheirToast() {
        // Built with String.format like the expected toast, so both use the same decimal
        // separator; both scales are expected to be 1.
        val toasts = listOf(
            "fontscale" to String.format("primary: %.2f, uppercase: %.2f", 1f, 1f),
            "toggle ia auto replace" to "Please enable the Icon Assistant first",
            // Without notification access there is no listener to read or refresh.
            "notifications" to app.getString(R.string.error_unknown),
            "refresh notifications" to app.getString(R.string.error_unknown),
        )
        for ((command, toast) in toasts) {
            send(command)
            assertTrue(command, ShadowToast.showedToast(toast))
        }
    }

    @Test
    fun uploadCommandsEnqueueTheirWork() {
        // Initialised by hand with a single-thread executor before any command enqueues work, so
        // getInstance later returns this instance.
        WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val works = listOf(
            Triple("upload usage report", "UsageReportUploadWork.OneTime", UsageReportUploadWorker::class.java),
            Triple("upload icons", "CustomIconUploadWork.OneTime", CustomIconUploadWorker::class.java),
        )
        for ((command, name, worker) in works) {
            send(command)
            // single() also asserts that exactly one work entry exists under the unique name; the
            // worker's class name must be among its tags.
            assertTrue(command, WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single().tags.contains(worker.name))
        }
        // The usage report is sent as if the last one went out a week ago.
        assertTrue(Math.abs(RunningApp.get<UsageReportService>().lastReportTime - (System.currentTimeMillis() - 604800000L)) < 60_000)
    }

    @Test
    fun storeCommandsEmptyTheirTable() {
        val db = RunningApp.get<Database>().openHelper.writableDatabase
        // Rows go in straight through the open helper, bypassing the DAOs, with a value for each
        // of the table's columns, as an INSERT without a column list requires.
        db.execSQL("INSERT INTO Purchase VALUES (?, ?, ?, ?, ?, ?)", arrayOf("token", "pro", 1L, "order", null, 0))
        db.execSQL("INSERT INTO SimilarApp VALUES (?, ?, ?, ?, ?)", arrayOf("com.a", "com.b", 0, 0, 1L))
        for ((command, table) in listOf("pro0" to "Purchase", "reset similar apps cache" to "SimilarApp")) {
            send(command)
            assertTrue(command, RunningApp.waitFor { count(table) == 0 })
        }
    }

    @Test
    fun restoringPurchasesThroughTheStoreGrantsNothing() {
        val manager = send("restore purchases").stateLazy.value.getBillingManager()
        // The restore is expected to report RESTORED as its origin and still leave purchase null.
        assertTrue(RunningApp.waitFor { manager.origin == PurchaseOrigin.RESTORED })
        assertNull(manager.purchase)
    }

    @Test
    fun iconCommandsAskForTheirRefresh() {
        for ((command, target) in listOf("refresh icons" to RefreshRequest.Target.ALL_ICONS, "ba" to RefreshRequest.Target.APP_ALL_PROPERTIES)) {
            send(command)
            assertEquals(command, target, RunningApp.get<IconRefresher>().lastRequest!!.target)
        }
    }

    @Test
    fun homeScreenCommandsActOnTheHomeScreen() {
        send("google quick search")
        assertEquals(4, RunningApp.get<HomeWidgets>().screen.action!!.type)
        send("send changelog notification")
        assertTrue(RunningApp.waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(SendChangelogNotificationTask.ID) != null })
        send("screenshot")
        // Exactly one file in cache/screenshots, so one command wrote one screenshot.
        assertTrue(RunningApp.waitFor { File(app.cacheDir, "screenshots").list()?.size == 1 })
    }

    @Test
    fun theHiddenCommandOpensTheHideAppsListWhereASwitchHidesAndShowsAnApp() {
        RunningApp.install("Alpha", "com.example.alpha")
        val activity = send("hidden")
        val dialogs = activity.dialogManager
        assertTrue(RunningApp.waitFor { dialogs.currentCredentials() is HideAppsDialog })
        val list = (dialogs.currentCredentials()!!.shownDialog as SheetRecyclerDialog<*>).recyclerView
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView create its rows,
        // which the clicks below need.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The first row is Alpha, the only installed app: one tap hides it from the home list, and
        // a second tap shows it again.
        list.getChildAt(0).performClick()
        assertEquals(emptyList<String>(), RunningApp.labels(activity))
        list.getChildAt(0).performClick()
        assertEquals(listOf("Alpha"), RunningApp.labels(activity))
    }

    @Test
    fun anUnknownCommandIsRefused() {
        for (command in listOf("no such command", "checkout", "resize.a.1")) {
            send(command)
            assertNull(command, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun anExpiredBuildLocksEveryCommandOnceTheUpdateCheckRan() {
        send("no such command")
        // The same process opens the link again: the update check ran when the first screen started.
        controller!!.pause().stop().destroy()
        RunningApp.start(link("legacy calendar"))
        assertNull(ShadowToast.getTextOfLatestToast())
        // The preference this command sets in the preference test stays absent, so the command did
        // not run.
        assertFalse(prefs().contains("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY"))
    }
}
