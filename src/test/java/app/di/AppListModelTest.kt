/*
 * Tests that drive the running launcher through RunningApp: apps are installed on the shadow
 * package manager, the app is started, and package broadcasts are sent to the application; then
 * the ItemRepository, the home list and the Database's DAOs are checked. A restart is simulated by
 * destroying the home activity, stopping Koin and calling the application's onCreate again, so
 * stored rows survive while every in-memory object is built anew. Rows are edited through
 * runInTransaction, and raw SQL adds the CustomIcon and Feed rows that item rows point to.
 */
package app.di

import android.content.Intent
import android.net.Uri
import dralalio.launcher.RunningApp
import dralalio.launcher.RunningApp.get
import dralalio.launcher.RunningApp.io
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.savesystem.Database
import dralalio.launcher.shortcut.ShortcutEntity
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

/** The app list (AppListModel) as the running app keeps it: filled from the device, edited, and cleaned at start. */
@RunWith(RobolectricTestRunner::class)
class AppListModelTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every test starts Koin (through RunningApp or the application), so it is stopped after each
     * one and the next test gets a fresh container.
     */
    @After
    fun tearDown() = stopKoin()


    @Test
    fun installedAppsAreListedAnEditOutlivesARestartAndAnUninstalledPackageLeaves() {
        RunningApp.install("Mail", "com.example.mail")
        RunningApp.install("Maps", "com.example.maps")
        val home = RunningApp.start()
        // The list holds only the two installed apps, and a key taken from an item finds that same
        // item again.
        val apps = get<ItemRepository>()
        assertEquals(listOf("Mail", "Maps"), apps.visibleItems.map { it.label.toString() }.sorted())
        val maps = apps.visibleItems.single { it.label.toString() == "Maps" }
        assertEquals(maps, apps.getItemByKey(maps.key))

        // maps is renamed, hidden and given a custom icon
        val row = io { get<Database>().oldAppDao().lookup("com.example.maps", "com.example.maps.Main", 0) }!!
        // Icon row 5 is stored first so the customIconId set below names an existing CustomIcon
        // row.
        io { get<Database>().openHelper.writableDatabase.execSQL("INSERT INTO `CustomIcon` (`id`, `source_ippn`, `launcher_ippn`, `flags`, `timestamp`, `item_id`, `item_type`) VALUES (?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(5, "", "", 0, 0, row.id, 0)) }
        // The flag bit is ORed in so the row's other flags stay as they were.
        row.label = "Atlas"; row.flags = row.flags or 0x200; row.customIconId = 5
        io { apps.runInTransaction { it.insertItem(row) } }
        // maps is updated (removed and added again), mail is uninstalled
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")).putExtra(Intent.EXTRA_REPLACING, true))
        // Both broadcasts carry EXTRA_REPLACING, as a system update sends them; Mail's removal has
        // no such extra and is a real uninstall.
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")).putExtra(Intent.EXTRA_REPLACING, true))
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mail")))
        // Waiting on Mail's removal, the last broadcast sent, lets all three be handled before the
        // restart.
        assertTrue(RunningApp.waitFor { apps.visibleItems.none { it.label.toString() == "Mail" } })

        // Closing the database and stopping Koin before onCreate makes the reopened objects read
        // only what was written to disk.
        home.pause().stop().destroy()
        get<Database>().close()
        stopKoin()
        (context as LauncherApplication).onCreate()
        val reopened = get<ItemRepository>().findItemByKey(maps.key, false) as AppItem
        assertEquals("Atlas", reopened.label.toString())
        // The removal and re-adding during the update left exactly one row for Maps, still holding
        // its label and icon id.
        assertEquals(1, io { get<Database>().oldAppDao().all() }.count { it.packageName == "com.example.maps" })
        assertFalse(reopened.isActive)
        assertEquals(5, io { get<Database>().oldAppDao().lookup("com.example.maps", "com.example.maps.Main", 0) }!!.customIconId)
        // Nothing is visible: Mail's row is gone and Maps carries the flag set above.
        assertTrue(get<ItemRepository>().visibleItems.isEmpty())
        assertNull(io { get<Database>().oldAppDao().lookup("com.example.mail", "com.example.mail.Main", 0) })
    }

    @Test
    fun aPackageInstalledWhileOpenJoinsTheHomeListAndIsLaunchedAlsoAfterARestartAndAnUninstalledOneLeaves() {
        RunningApp.install("Mail", "com.example.mail")
        var home = RunningApp.start()
        RunningApp.install("Maps", "com.example.maps")
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")))
        // Labels come back sorted, so Maps, installed while open, follows Mail.
        assertTrue(RunningApp.waitFor { RunningApp.labels(home.get()) == listOf("Mail", "Maps") })
        home.pause().stop().destroy()
        stopKoin()
        context.onCreate()
        home = RunningApp.start()
        assertEquals(listOf("Mail", "Maps"), RunningApp.labels(home.get()))
        // Position 1 is Maps; clicking it must start an activity of that package.
        RunningApp.layout(home.get()).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("com.example.maps", shadowOf(home.get()).nextStartedActivity.component!!.packageName)
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mail")))
        assertTrue(RunningApp.waitFor { RunningApp.labels(home.get()) == listOf("Maps") })
        // Removing another app while the home screen is open leaves it on its default screen.
        assertTrue(home.get().navigationState().currentScreen is DefaultScreen)
    }

    @Test
    fun anInstallBroadcastForAnAppWhoseRowStayedKeepsItsOneRow() {
        // Its row outlived an uninstall the launcher did not hear of; the system now sends ADDED without EXTRA_REPLACING.
        RunningApp.install("Lynx Notes", "org.bare.lynx")
        val home = RunningApp.start()
        var thrown: Throwable? = null
        // The thread's handler is swapped so a crash while handling the broadcast is caught here
        // instead of ending the test run.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown = e }
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.bare.lynx")))
        // The result is ignored: with no crash this waits out its time and returns false.
        RunningApp.waitFor { thrown != null }
        // The old handler is put back before asserting, so a failing assert does not leave it
        // swapped.
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertNull(thrown)
        assertEquals(1, io { get<Database>().oldAppDao().all() }.count { it.packageName == "org.bare.lynx" })
        assertEquals(listOf("Lynx Notes"), RunningApp.labels(home.get()))
    }

    /**
     * A minimal shortcut row: empty launch intents and categories, with its id as both labels.
     */
    private fun shortcut(pkg: String, id: String) = ShortcutEntity().apply {
        packageName = pkg; shortcutId = id; launchIntents = ""; categories = ""; label = id; normalizedLabel = id
    }

    @Test
    fun atStartTheCleanerRemovesTheShortcutsNoFeedPlacesExceptTheLaunchersOwn() {
        val apps = get<ItemRepository>()
        // The three keys destructure as Mail's inbox (placed in the feed), Mail's compose (placed
        // nowhere) and the launcher's own search shortcut.
        val (placed, unplaced, own) = io { apps.runInTransaction { editor ->
            listOf(shortcut("com.example.mail", "inbox"), shortcut("com.example.mail", "compose"), shortcut(context.packageName, "search"))
                .map { editor.insertShortcut(it).key }
        } }
        // This feed row refers to the inbox shortcut by its id and item type, which makes it the
        // placed one.
        io { get<Database>().openHelper.writableDatabase.execSQL("INSERT INTO `Feed` (`id`, `type`, `item_index`, `upload_timestamp`, `flags`, `item_id`, `item_type`) VALUES (?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(1, 0, 0, 0, 0, placed.id, placed.type)) }

        RunningApp.start()
        // The cleaner runs after start, so the test waits until both the repository and the table
        // are down to two shortcuts.
        assertTrue(RunningApp.waitFor { apps.items().size == 2 && io { get<Database>().shortcutDao().all().size } == 2 })
        assertEquals(setOf(placed, own), apps.shortcuts.map { it.key }.toSet())
        assertNull(apps.getItemByKey(unplaced))
        assertEquals(setOf(placed.id, own.id), io { get<Database>().shortcutDao().all().map { it.id }.toSet() })
    }
}
