package app.di

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import dralalio.launcher.savesystem.Database
import dralalio.launcher.shortcut.ShortcutEntity
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Proxy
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

@RunWith(RobolectricTestRunner::class)
class AppListModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val deps = ActivityHolder.LauncherActivity(context)
    private val user = SyncService(context).resolveDefault()

    @After
    fun tearDown() = stopKoin()

    /** Runs [block] off the main thread while the main looper serves the model's listener step. */
    private fun <T> run(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { job.await() }
    }

    private fun install(pkg: String) {
        val component = ComponentName(pkg, "$pkg.Main")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    private fun model(db: Database) = AppListModel(
        Snapshot(db), ItemFactory(deps), ItemConverter(deps), ProfileFactory(deps),
        object : ItemSource { override fun get(id: Int) = throw NoSuchElementException() },
        object : ClipboardService { override fun get(key: String): String? = null },
        object : EventBus { override fun post(event: ChangeEvent, source: Any) {} },
        db, context.getSharedPreferences("test", Context.MODE_PRIVATE), SyncService(context),
    )

    private fun open() = runBlocking { DatabaseLoader(context)() }.database

    @Test
    fun installedAppsAreListedAnEditOutlivesAReopenAndARemovedPackageLeaves() = run {
        listOf("com.example.mail", "com.example.maps", "com.example.news").forEach(::install)
        var db = open()
        var model = model(db)
        val icons = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IconProvider::class.java)) { _, _, _ -> null }
        model.rebuildCache(db, DatabaseConfig(context), db.feedDao(), icons as IconProvider)
        val packages = model.visibleItems.map { it.key.packageName }
        assertTrue(packages.containsAll(listOf("com.example.mail", "com.example.maps", "com.example.news")))
        assertFalse(model.visibleItems.any { it.activity.component == LauncherInfo.component })
        val maps = model.findUniqueItem(ItemFilter("com.example.maps", deps.userFor(user)), true)!!
        assertEquals(maps, model.getItemByKey(maps.key))

        // rename and hide maps
        val row = db.oldAppDao().lookup("com.example.maps", "com.example.maps.Main", user)!!
        row.label = "Atlas"
        row.flags = row.flags or 0x200
        model.runInTransaction { it.insertItem(row) }
        db.close()

        db = open()
        model = model(db)
        val reopened = model.findItemByKey(maps.key, false) as AppItem
        assertEquals("Atlas", reopened.label)
        assertFalse(reopened.isActive)
        assertFalse(model.visibleItems.any { it.key == maps.key })

        // mail is uninstalled: its apps leave the list and the table
        val mail = model.findActiveItems(ItemFilter("com.example.mail", deps.userFor(user)), true)
        model.runInTransaction { editor -> mail.forEach { editor.removeItemByKey(it.key) } }
        db.close()
        db = open()
        model = model(db)
        assertNull(model.getItemByKey(mail.single().key))
        assertNull(db.oldAppDao().findId("com.example.mail", "com.example.mail.Main", user))
        db.close()
    }

    private fun shortcut(pkg: String, id: String) = ShortcutEntity().apply {
        packageName = pkg; user = this@AppListModelTest.user; shortcutId = id
        launchIntents = ""; categories = ""; label = id; normalizedLabel = id
    }

    @Test
    fun aShortcutThatIsNoLongerPresentLeavesTheList() = run {
        val db = open()
        val model = model(db)
        model.runInTransaction { it.insertShortcut(shortcut("com.example.mail", "compose")) }
        assertEquals(1, model.shortcuts.size)

        val record = db.shortcutDao().all().single().apply { flags = 0x1 }
        model.runInTransaction { it.insertShortcut(record) }
        assertTrue(model.shortcuts.isEmpty())
        db.close()
    }

    @Test
    fun cleanerRemovesTheShortcutsNoFeedPlacesExceptThoseTheFilterClaims() = run {
        val db = open()
        val model = model(db)
        val (placed, unplaced, own) = model.runInTransaction { editor ->
            listOf(shortcut("com.example.mail", "inbox"), shortcut("com.example.mail", "compose"), shortcut("dralalio.launcher", "search"))
                .map { editor.insertShortcut(it).key }
        }
        db.openHelper.writableDatabase.execSQL("INSERT INTO `Feed` (`id`, `type`, `item_index`, `upload_timestamp`, `flags`, `item_id`, `item_type`) VALUES (?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(1, 0, 0, 0, 0, placed.id, placed.type))

        val scope = CoroutineScope(Job() + Dispatchers.IO)
        UnusedItemCleaner(scope, model, ItemFilter("dralalio.launcher", deps.userFor(user)), ItemRemover(model),
            WidgetManager(context, ActivityInfoSource(context), ApplicationConfig(dralalio.launcher.purchase.BillingServiceStandIn()), object : Scheduler {},
                HomeLifecycleManager(), dralalio.launcher.dialog.DialogManagerImpl(context, scope, DialogLayout(context)), scope, model,
                object : GestureSource {}, object : ThemeProvider {}, object : HomeLayout {}))
        scope.coroutineContext[Job]!!.children.forEach { it.join() }

        assertEquals(setOf(placed, own), model.shortcuts.map { it.key }.toSet())
        assertEquals(setOf(placed.id, own.id), db.shortcutDao().all().map { it.id }.toSet())
        assertNull(model.getItemByKey(unplaced))
        db.close()
    }
}
