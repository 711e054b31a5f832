package dralalio.launcher.sesame

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.ActivityHolder
import app.di.ActivityInfoSource
import app.di.AppListModel
import app.di.ClipboardService
import app.di.DatabaseConfig
import app.di.DatabaseLoader
import app.di.EventBus
import app.di.IconProvider
import app.di.ItemConverter
import app.di.ItemFactory
import app.di.ItemSource
import app.di.ProfileFactory
import app.di.Snapshot
import app.di.SyncService
import app.di.ApplicationConfig
import app.di.Callback
import app.di.ChangeEvent
import app.di.DialogLayout
import app.di.DialogManager
import app.di.ItemRepository
import app.di.ProOffers
import app.di.PromotionManager
import app.di.PreferencesStore
import app.di.SaveSystemFactory
import app.di.SesameIntegrationController
import app.di.ShortcutFactory
import app.di.SuggestionProvider
import app.di.UpgradeSource
import dralalio.launcher.R
import dralalio.launcher.savesystem.Database
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.dialog.PlainScreenActivity
import dralalio.launcher.purchase.BillingServiceStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.cancel
import ninja.sesame.lib.bridge.v1.SesameFrontend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
import java.lang.reflect.Proxy
import java.time.Duration

/** The companion app as a test installs it: its bridge provider publishes [rows]. */
class FakeCompanionProvider : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(arrayOf("id", "label", "component", "intent", "type", "last_used"))
        rows.sortedByDescending { it[5] as Long }.forEach { cursor.addRow(it) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        val rows = mutableListOf<Array<Any?>>()
    }
}

@RunWith(RobolectricTestRunner::class)
class SesameIntegrationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val scope = MainScope()
    private val prefs = context.getSharedPreferences("sesame-test", Context.MODE_PRIVATE).also { it.edit().clear().commit() }
    private val billing = BillingServiceStandIn()
    private val promotions = PromotionManager(context)
    private var upgradeOpened = false
    private val offers = object : ProOffers {
        override fun getButtonTexts(useShortText: Boolean, source: UpgradeSource) = object : ProOffers.ButtonTexts {
            override val text: CharSequence = "Upgrade"
            override val secondaryText: CharSequence? = null
            override fun open(view: View) { upgradeOpened = true }
        }
    }
    private lateinit var dialogs: DialogManager
    private lateinit var activity: PlainScreenActivity

    private val mailComponent = ComponentName("com.example.mail", "com.example.mail.Main")

    private fun installCompanion() {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = SesameFrontend.PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = SesameFrontend.PACKAGE; enabled = true }
        })
        Robolectric.setupContentProvider(FakeCompanionProvider::class.java, SesameFrontend.AUTHORITY)
        FakeCompanionProvider.rows.clear()
        FakeCompanionProvider.rows += arrayOf<Any?>("s1", "Inbox", mailComponent.flattenToString(),
            Intent(Intent.ACTION_VIEW, Uri.parse("mail://inbox")).toUri(0), "shortcut", 20L)
        FakeCompanionProvider.rows += arrayOf<Any?>("s2", "Mail drafts", mailComponent.flattenToString(),
            Intent(Intent.ACTION_VIEW, Uri.parse("mail://drafts")).toUri(0), "shortcut", 10L)
        FakeCompanionProvider.rows += arrayOf<Any?>("a1", "Mail", mailComponent.flattenToString(),
            Intent(Intent.ACTION_MAIN).setComponent(mailComponent).toUri(0), "app", 30L)
    }

    private fun controller(
        items: ItemRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ItemRepository::class.java)) { _, _, _ -> emptyList<Any>() } as ItemRepository,
        database: Database? = null,
    ): SesameIntegrationController {
        loadKoinModules(module { single<DialogManager> { DialogManagerImpl(context, scope, DialogLayout(context)) } })
        dialogs = GlobalContext.get().get()
        activity = Robolectric.buildActivity(PlainScreenActivity::class.java).setup().get()
        return SesameIntegrationController(SuggestionProvider(context), promotions, ActivityInfoSource(context), dialogs,
            database, items, context, ApplicationConfig(billing), offers, prefs, ShortcutFactory(context))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun dialogTexts() = texts(activity.dialogWindowHolder())

    private fun press(id: Int) {
        activity.dialogWindowHolder().findViewById<View>(id)!!.performClick()
        idle()
    }

    @After
    fun tearDown() {
        SesameFrontend.disconnect(context)
        scope.cancel()
        stopKoin()
    }

    @Test
    fun withoutProThePromotionCardShowsAndItsDialogLeadsToTheUpgrade() {
        installCompanion()
        val sesame = controller()
        val card = promotions.getCard(ChangeEvent.SESAME_PRO_PROMOTION)!!
        assertEquals(context.getText(R.string.sesame_pro_promotion_title), card.title)
        assertNull(promotions.getCard(ChangeEvent.SESAME_PERMISSION_PROMPT))

        card.click(View(context))
        idle()
        assertTrue(dialogTexts().containsAll(listOf("Upgrade", "Keep disabled")))
        assertTrue(dialogTexts().any { it.endsWith("Sesame integration") })
        press(R.id.positive_button)
        assertTrue(upgradeOpened)
        assertFalse(sesame.isReady())
    }

    @Test
    fun keepDisabledWithoutProDismissesThePromotion() {
        installCompanion()
        controller().showIntegrationDialog(true, null)
        idle()
        press(R.id.negative_button)
        assertTrue(prefs.getBoolean("dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false))
        assertNull(promotions.getCard(ChangeEvent.SESAME_PRO_PROMOTION))
    }

    @Test
    fun withoutTheCompanionAppNoCardShowsAndTheDialogOnlyLearnsMore() {
        billing.setPurchased(BillingServiceStandIn.PRO)
        val sesame = controller()
        assertTrue(promotions.getCards().isEmpty())
        sesame.showIntegrationDialog(true, null)
        idle()
        assertTrue(dialogTexts().containsAll(listOf("Learn more", "Keep disabled")))
        press(R.id.positive_button)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Uri.parse("https://help.example/article/20-sesame-integration"), opened.data)
        assertFalse(sesame.isReady())
    }

    @Test
    fun withProThePermissionCardEnablesAndDisablesTheConnection() {
        installCompanion()
        val sesame = controller()
        billing.setPurchased(BillingServiceStandIn.PRO)
        assertNull(promotions.getCard(ChangeEvent.SESAME_PRO_PROMOTION))
        val card = promotions.getCard(ChangeEvent.SESAME_PERMISSION_PROMPT)!!
        assertFalse(sesame.isReady())

        val states = mutableListOf<Boolean>()
        val callback = Callback { states += it }
        assertFalse(sesame.updateEnabled(true, callback))
        idle()
        assertTrue(dialogTexts().containsAll(listOf("Enable", "Keep disabled")))
        press(R.id.positive_button)
        assertTrue(prefs.getBoolean("dralalio.launcher.key.SESAME_PERMISSION_SEEN", false))
        assertTrue(sesame.isReady())
        assertEquals(listOf(true), states)
        assertNull(promotions.getCard(ChangeEvent.SESAME_PERMISSION_PROMPT))

        card.click(View(context))
        idle()
        assertTrue(dialogTexts().containsAll(listOf("Keep enabled", "Disable")))
        press(R.id.negative_button)
        assertFalse(sesame.isReady())
        assertNotNull(promotions.getCard(ChangeEvent.SESAME_PERMISSION_PROMPT))
    }

    @Test
    fun connectedItServesShortcutsAndSearchResultsAndLaunchesThem() {
        installCompanion()
        prefs.edit().putBoolean("dralalio.launcher.key.SESAME_PERMISSION_SEEN", true).commit()
        billing.setPurchased(BillingServiceStandIn.PRO)
        val sesame = controller()
        assertTrue(sesame.isReady())

        val results = sesame.search("mail", null)!!
        assertEquals(listOf("Mail", "Mail drafts"), results.results.map { it.label })
        assertEquals(listOf("Inbox"), sesame.quickSearch("inb")!!.results.map { it.label })

        val shortcuts = sesame.getComponentShortcuts(mailComponent)
        assertEquals(listOf("Inbox", "Mail drafts"), shortcuts.map { it.label.toString() })
        assertSame(shortcuts[0], sesame.getComponentShortcuts(mailComponent)[0])

        shortcuts[1].launch()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Uri.parse("mail://drafts"), started.data)
        assertEquals(context.packageName, started.getStringExtra(SesameFrontend.EXTRA_AUTH))
    }

    @Test
    fun removingTheCompanionAppDisconnectsAndAsksForThePermissionAgain() {
        installCompanion()
        prefs.edit().putBoolean("dralalio.launcher.key.SESAME_PERMISSION_SEEN", true).commit()
        billing.setPurchased(BillingServiceStandIn.PRO)
        val sesame = controller()
        assertTrue(sesame.isReady())

        shadowOf(context.packageManager).removePackage(SesameFrontend.PACKAGE)
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + SesameFrontend.PACKAGE)))
        idle()
        assertFalse(sesame.isReady())
        assertTrue(sesame.getComponentShortcuts(mailComponent).isEmpty())
        assertFalse(prefs.getBoolean("dralalio.launcher.key.SESAME_PERMISSION_SEEN", false))
    }

    @Test
    fun connectedItListsTheRecentAppsAndTheShortcutsOfTheListedApps() {
        installCompanion()
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(mailComponent)
            addIntentFilterForActivity(mailComponent, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        prefs.edit().putBoolean("dralalio.launcher.key.SESAME_PERMISSION_SEEN", true).commit()
        billing.setPurchased(BillingServiceStandIn.PRO)
        val deps = ActivityHolder.LauncherActivity(context)
        val job = CoroutineScope(Dispatchers.IO).async {
            val db = DatabaseLoader(context)().database
            val model = AppListModel(Snapshot(db), ItemFactory(deps), ItemConverter(deps), ProfileFactory(deps),
                object : ItemSource { override fun get(id: Int) = throw NoSuchElementException() },
                object : ClipboardService { override fun get(key: String): String? = null },
                object : EventBus { override fun post(event: ChangeEvent, source: Any) {} },
                db, prefs, SyncService(context))
            val icons = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IconProvider::class.java)) { _, _, _ -> null }
            model.rebuildCache(db, DatabaseConfig(context), db.feedDao(), icons as IconProvider)
            db to model
        }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        val (db, model) = runBlocking { job.await() }
        val sesame = controller(model, db)

        assertEquals(listOf("Inbox", "Mail drafts"), sesame.shortcuts.map { it.label.toString() })
        // The database is read off the main thread, as the app does.
        val ids = runBlocking(Dispatchers.IO) {
            db.oldAppDao().findId(mailComponent.packageName, mailComponent.className, SyncService(context).resolveDefault()) to sesame.recentAppIds
        }
        assertNotNull(ids.first)
        assertEquals(listOf(ids.first), ids.second)
        db.close()
    }

    @Test
    fun theKoinDefinitionBuildsTheControllerFromItsBindings() {
        installCompanion()
        val db = androidx.room.Room.inMemoryDatabaseBuilder(context, Database::class.java).build()
        loadKoinModules(module {
            single { SuggestionProvider(context) }
            single { promotions }
            single { ActivityInfoSource(context) }
            single<DialogManager> { DialogManagerImpl(context, scope, DialogLayout(context)) }
            single { db }
            single<ItemRepository> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ItemRepository::class.java)) { _, _, _ -> emptyList<Any>() } as ItemRepository }
            single { ApplicationConfig(billing) }
            single<ProOffers> { offers }
            single<android.content.SharedPreferences> { prefs }
            single { ShortcutFactory(context) }
            single<PreferencesStore> { SaveSystemFactory.instance.invoke(this, it) as SesameIntegrationController }
        })
        val sesame = GlobalContext.get().get<PreferencesStore>() as SesameIntegrationController
        assertSame(offers, sesame.promptAction)
        assertNotNull(promotions.getCard(ChangeEvent.SESAME_PRO_PROMOTION))
        db.close()
    }
}
