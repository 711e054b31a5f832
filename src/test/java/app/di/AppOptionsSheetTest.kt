package app.di

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.purchase.BillingServiceStandIn
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppOptionsSheetTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs: SharedPreferences = context.getSharedPreferences("options_test", Context.MODE_PRIVATE)
    private val events = mutableListOf<String>()
    private val connection = object : Connection {
        override fun isCollectionEnabled() = false
        override suspend fun ensureInstanceId() = ""
        override fun logEvent(name: String, params: Bundle?) { events += name }
        override fun isAnalyticsEnabled() = false
        override fun setAnalyticsEnabled(enabled: Boolean) = Unit
    }
    private val dialogs: DialogManager = DialogManagerImpl(context, MainScope(), DialogLayout(context))
    private val billing = BillingServiceStandIn()
    private val options = ActivityOptionsHolder()
    private var dismissed = 0

    @After
    fun tearDown() = stopKoin()

    private fun app(pkg: String = "com.example.mail"): AppItem {
        val row = object : ItemEditorEntry() {}.apply {
            id = 7
            packageName = pkg
            className = "$pkg.Main"
            label = "Mail"
        }
        return AppItem(row, ActivityHolder.LauncherActivity(context))
    }

    /** The sheet a long press on [item] (on the home screen) opens. */
    private fun sheetFor(item: ActivityHolder): AppOptionsSheet {
        val state = ViewHolderFactory().apply { itemSource = SheetSource { item } }
        val settings = object : SettingsRepository {
            override fun getActivityContext() = context
            override fun getNavigator(): ScreenNavigator = error("not used")
        }
        return AppOptionsSheet(
            SheetDialog(FrameLayout(context)) { dismissed++ }, settings, null, state, null, null, null, null, null,
            dialogs, ApplicationConfig(billing), ProUpgradeManager(context, billing, dialogs, connection, GlobalScope),
            null, connection, prefs, GlobalScope, context, options, null, null, null, null, null, null, null,
        )
    }

    private fun AppOptionsSheet.kinds() = (0 until items.size()).map { items.get(it).kind }

    private fun AppOptionsSheet.tap(kind: OptionId) =
        AppOptionsSheet.onItemClick(this, items.get(kinds().indexOf(kind)), null, View(context))

    @Test
    fun anInstalledAppShowsItsOptionsThenTheLauncherSection() {
        assertEquals(
            listOf(
                OptionId.FAVORITES_ADD, OptionId.APP_INFO, OptionId.ADD_TO_CATEGORY, OptionId.UNINSTALL, OptionId.MORE,
                OptionId.LAUNCHER_DIVIDER, OptionId.LAUNCHER_SETTINGS, OptionId.LAUNCHER_PRO_SCREEN,
            ),
            sheetFor(app()).kinds(),
        )
    }

    @Test
    fun appInfoOpensTheSystemDetailsOfThePackageAndClosesTheSheet() {
        sheetFor(app()).tap(OptionId.APP_INFO)

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals(Uri.parse("package:com.example.mail"), started.data)
        assertEquals(1, dismissed)
    }

    @Test
    fun uninstallAsksTheSystemToDeleteThePackage() {
        sheetFor(app()).tap(OptionId.UNINSTALL)

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, started.action)
        assertEquals(listOf("details_uninstall"), events)
    }

    @Test
    fun aHiddenAppCanBeShownAgainInTheAppList() {
        val item = app()
        options.blacklist().add(item)
        val sheet = sheetFor(item)
        assertTrue(OptionId.FAVORITES_ADD_FROM_BLACKLIST in sheet.kinds())

        sheet.tap(OptionId.BLACKLIST_REMOVE)

        assertFalse(item in options.blacklist().items)
        assertEquals(listOf("details_blacklist_remove"), events)
        assertEquals(1, dismissed)
    }

    @Test
    fun moreShowsTheHeldBackOptionsAndKeepsTheSheetOpen() {
        val sheet = sheetFor(app())
        sheet.tap(OptionId.MORE)

        val kinds = sheet.kinds()
        assertFalse(OptionId.MORE in kinds)
        assertTrue(kinds.containsAll(listOf(OptionId.EXPANDED_DIVIDER, OptionId.EDIT_POP_UP_EXPANDED, OptionId.EDIT_ICON_OR_NAME)))
        assertEquals(0, dismissed)
    }
}
