package app.di

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.dialog.PlainScreenActivity
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconPackListTest {
    private val scope = MainScope()
    private val app = IconTestApps.app
    private val db = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()
    private val packs = EventDispatcherConfig(app, app.getSharedPreferences("test", 0))
    private val repository = IconRepository(IconCache(app, ActivityInfoSource(app), packs, 48), packs, IconStore(), db.iconInfoDao())
    private val prefs = IconPackPrefs(app, repository)
    private val navigator = ScreenNavigator(null, null, null, null, null, null, Navigator(), null, null, null, null, ViewConfig(), null, null, EventQueueProvider())
    private lateinit var dialogs: DialogManager
    private lateinit var activity: PlainScreenActivity
    private val mail = IconTestApps.installApp("com.example.mail", "com.example.mail.Main", R.drawable.ic_pen_tool)
    private val maps = IconTestApps.installApp("com.example.maps", "com.example.maps.Main", R.drawable.ic_pen_tool)

    private fun start() {
        IconTestApps.installPack("com.example.pack", "Round Pack", mapOf(mail.componentName to R.drawable.ic_block_white_24dp))
        val context = GlobalContext.get().get<Context>()
        loadKoinModules(module {
            single<DialogManager> { DialogManagerImpl(context, scope, DialogLayout(context)) }
            single<CoroutineScope> { scope }
        })
        dialogs = GlobalContext.get().get()
        activity = Robolectric.buildActivity(PlainScreenActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        stopKoin()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(text: String) {
        repeat(100) { if (texts(activity.dialogWindowHolder()).none { it.startsWith(text) }) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
    }

    private fun rows(): List<CheckedTextView> {
        val list = activity.dialogWindowHolder().findViewById<RecyclerView>(R.id.recycler_view)!!
        return (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }
    }

    private fun tap(text: String) {
        waitFor(text)
        rows().first { it.text.startsWith(text) }.performClick()
    }

    @Test
    fun choosingAPackFromTheListAppliesIt() {
        start()
        prefs.handle(navigator)
        waitFor("Icon pack")
        assertEquals(listOf("None", "Round Pack", "Get more icon packs", "Edit icons individually", "Icon Assistant"), rows().map { it.text.toString() })
        assertTrue(rows()[0].isChecked)

        tap("Round Pack")
        waitFor("Apply icon pack?")
        activity.dialogWindowHolder().findViewById<View>(R.id.positive_button)!!.performClick()
        tap("Keep their default icons")
        repeat(50) { if (packs.getCurrentPack() == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("com.example.pack", packs.getCurrentPack())
        assertEquals(Color.WHITE, repository.getIcon(mail)!!.getPixel(24, 24))
    }

    @Test
    fun oneAppsIconPickedFromAPackReplacesItsIcon() {
        start()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply { activityInfo = maps.activityInfo })
        val deps = ActivityHolder.LauncherActivity(app)
        val model = AppListModel(
            Snapshot(db), ItemFactory(deps), ItemConverter(deps), ProfileFactory(deps),
            object : ItemSource { override fun get(id: Int) = throw NoSuchElementException() },
            object : ClipboardService { override fun get(key: String): String? = null },
            object : EventBus { override fun post(event: ChangeEvent, source: Any) {} },
            db, app.getSharedPreferences("test", Context.MODE_PRIVATE), SyncService(app),
        )
        val icons = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IconProvider::class.java)) { _, _, _ -> null } as IconProvider
        val rebuild = CoroutineScope(Dispatchers.IO).async { model.rebuildCache(db, DatabaseConfig(app), db.feedDao(), icons) }
        while (!rebuild.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        loadKoinModules(module { single<ItemRepository> { model } })
        val item = model.visibleItems.first { it.key.packageName == "com.example.maps" }
        val defaultIcon = repository.loadIcon(item)!!

        prefs.handle(navigator)
        tap("Edit icons individually")
        tap(item.label.toString())
        waitFor("Change icon of ${item.label}")
        assertEquals(listOf("Round Pack", "None", "Get more icon packs"), rows().map { it.text.toString() })
        tap("Round Pack")
        tap("icon_" + R.drawable.ic_block_white_24dp)
        repeat(50) { if (db.iconInfoDao().find(0, item.key.id, "") == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val icon = repository.loadIcon(item) as android.graphics.drawable.BitmapDrawable
        assertEquals(Color.WHITE, icon.bitmap.getPixel(24, 24))
        assertTrue(defaultIcon !== icon)
    }

    @Test
    fun changingThePackWithCustomIconsAsksFirstAndResetDropsThem() {
        start()
        val own = IconRequest("", "com.example.maps", "com.example.maps.Main", null)
        prefs.setCustomIcon(ChildItem("Maps", ItemKey(0, 7, "com.example.maps", Process.myUserHandle()), maps.componentName, own), "", own)
        prefs.handle(navigator)
        tap("Round Pack")
        waitFor("Reset individual icons?")
        tap("Reset")
        waitFor("Apply icon pack?")
        activity.dialogWindowHolder().findViewById<View>(R.id.positive_button)!!.performClick()
        tap("Keep their default icons")
        repeat(50) { if (db.iconInfoDao().all("").isNotEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("com.example.pack", packs.getCurrentPack())
        assertTrue(db.iconInfoDao().all("").isEmpty() && db.iconInfoDao().all("com.example.pack").isEmpty())
    }

    @Test
    fun resetIconIsOfferedOnlyForAnAppWithItsOwnIconAndDropsIt() {
        start()
        val key = ItemKey(0, 7, "com.example.maps", Process.myUserHandle())
        val icon = IconRequest("com.example.pack", "com.example.maps", "com.example.maps.Main", "icon_" + R.drawable.ic_block_white_24dp)
        prefs.setCustomIcon(ChildItem("Maps", key, maps.componentName, null), "", icon)
        dialogs.showResult(IconPackListBuilder2(ChildItem("Maps", key, maps.componentName, icon), prefs, packs.getIconPacks(), "", navigator))
        waitFor("Change icon of Maps")
        assertEquals(listOf("Reset icon", "Round Pack", "None", "Get more icon packs"), rows().map { it.text.toString() })
        tap("Reset icon")
        repeat(50) { if (db.iconInfoDao().find(0, 7, "") != null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(null, db.iconInfoDao().find(0, 7, ""))
        assertEquals(Color.parseColor("#616161"), (repository.loadIcon(ActivityHolder("Maps", key)) as android.graphics.drawable.BitmapDrawable).bitmap.getPixel(24, 24))
    }
}
