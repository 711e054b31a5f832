/*
 * Drives the companion-app integration on the running app. Before each test, the companion package
 * is installed and FakeCompanionProvider is registered under SesameFrontend.AUTHORITY with three
 * rows: two shortcuts and one app entry, all for the same mail component. Tests reach the
 * integration as the SesameIntegrationController bound to PreferencesStore, grant Pro through
 * BillingServiceStandIn.setPurchased, and follow cards and dialogs through HomeCards and the
 * preference that records the permission as seen. tearDown disconnects SesameFrontend and stops
 * Koin, so each test starts unconnected in a new container.
 */
package dralalio.launcher.sesame

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.di.BillingRepository
import app.di.Callback
import app.di.PreferencesStore
import app.di.ProductId
import app.di.PurchaseStateFlow
import app.di.SesameIntegrationController
import app.di.ShortcutSuggestion
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.cards.HomeCards
import dralalio.launcher.cards.HomeCards.press
import dralalio.launcher.cards.HomeCards.pressDialog
import dralalio.launcher.cards.HomeCards.shows
import dralalio.launcher.cards.HomeCards.text
import dralalio.launcher.purchase.BillingServiceStandIn
import dralalio.launcher.ui.HomeActivity
import ninja.sesame.lib.bridge.v1.SesameFrontend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The companion app as a test installs it: its bridge provider publishes [rows]. */
class FakeCompanionProvider : ContentProvider() {
    override fun onCreate() = true

    /**
     * Ignores the uri, projection, selection and sort, and returns every entry of rows with the
     * highest last_used first. The column order must match the arrays the test adds.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(arrayOf("id", "label", "component", "intent", "type", "last_used"))
        // Index 5 is last_used. Every row must hold a Long there, or the cast throws.
        rows.sortedByDescending { it[5] as Long }.forEach { cursor.addRow(it) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Kept in the companion object because the platform creates the provider, so the test
         * fills this shared list instead. It outlives a test, which is why installCompanion clears
         * it.
         */
        val rows = mutableListOf<Array<Any?>>()
    }
}

/** The companion-app integration on the running app, with the stand-in companion app installed. */
@RunWith(RobolectricTestRunner::class)
class SesameIntegrationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mail = ComponentName("com.example.mail", "com.example.mail.Main")
    /**
     * Preference key for the accepted permission dialog. Tests set it to start already connected
     * and check that removing the companion clears it.
     */
    private val seen = "dralalio.launcher.key.SESAME_PERMISSION_SEEN"

    @Before
    fun installCompanion() {
        // Makes the companion package known to the package manager, so the integration finds it
        // installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = SesameFrontend.PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = SesameFrontend.PACKAGE; enabled = true }
        })
        Robolectric.setupContentProvider(FakeCompanionProvider::class.java, SesameFrontend.AUTHORITY)
        FakeCompanionProvider.rows.clear()
        // last_used is 20 for Inbox, 10 for Mail drafts and 30 for the Mail app, so the provider
        // returns Mail, Inbox, Mail drafts.
        FakeCompanionProvider.rows += arrayOf<Any?>("s1", "Inbox", mail.flattenToString(),
            Intent(Intent.ACTION_VIEW, Uri.parse("mail://inbox")).toUri(0), "shortcut", 20L)
        FakeCompanionProvider.rows += arrayOf<Any?>("s2", "Mail drafts", mail.flattenToString(),
            Intent(Intent.ACTION_VIEW, Uri.parse("mail://drafts")).toUri(0), "shortcut", 10L)
        FakeCompanionProvider.rows += arrayOf<Any?>("a1", "Mail", mail.flattenToString(),
            Intent(Intent.ACTION_MAIN).setComponent(mail).toUri(0), "app", 30L)
    }

    @After
    fun tearDown() {
        SesameFrontend.disconnect(app)
        stopKoin()
    }

    /**
     * The cast fails if PreferencesStore is ever bound to something other than the integration
     * controller.
     */
    private fun sesame() = RunningApp.get<PreferencesStore>() as SesameIntegrationController

    private fun setPro() = (RunningApp.get<BillingRepository>() as BillingServiceStandIn).setPurchased(BillingServiceStandIn.PRO)

    @Test
    fun withoutProThePromotionCardLeadsToTheUpgradeOrGoesWhenKeptDisabled() {
        val activity = RunningApp.start().get()
        // Without Pro, the promotion card shows and the enable card does not.
        assertTrue(shows(activity, R.string.sesame_pro_promotion_title))
        assertFalse(text(R.string.sesame_integration_enable) in HomeCards.titles(activity))
        // Counts product updates, to show that buying starts exactly one purchase flow.
        var purchaseFlows = 0
        RunningApp.get<BillingRepository>().addProductsListener(object : BillingRepository.ProductsCallback {
            override fun onProductsUpdated(ids: Collection<ProductId>, state: PurchaseStateFlow) { purchaseFlows++ }
        })

        press(activity, R.string.sesame_pro_promotion_title)
        val texts = HomeCards.dialogTexts(activity)
        assertTrue(text(R.string.button_keep_disabled) in texts && texts.any { it.startsWith(text(R.string.pro_offer_title)) })
        // The first positive button leads from the promotion to the upgrade offer.
        pressDialog(activity, R.id.positive_button)
        pressDialog(activity, R.id.positive_button) // the upgrade offer's dialog: buy
        assertTrue(RunningApp.waitFor { purchaseFlows == 1 })
        // Starting the purchase without completing it leaves the integration off.
        assertFalse(sesame().isReady())

        press(activity, R.string.sesame_pro_promotion_title)
        // Keep disabled writes the dismissal preference and removes the card.
        pressDialog(activity, R.id.negative_button)
        assertTrue(RunningApp.prefs().getBoolean("dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false))
        assertTrue(HomeCards.gone(activity, R.string.sesame_pro_promotion_title))
    }

    /**
     * Collects clickable spans from a view tree, depth first. Only TextViews whose text is Spanned
     * add any.
     */
    private fun spans(view: View): List<ClickableSpan> = when (view) {
        is TextView -> (view.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java).toList() } ?: emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { spans(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun withProThePermissionCardEnablesAndTheDialogDisablesOrLearnsMore() {
        val activity = RunningApp.start().get()
        // Pro is granted after start, so the enable card has to appear on the running screen.
        setPro()
        assertTrue(shows(activity, R.string.sesame_integration_enable))
        assertFalse(sesame().isReady())

        press(activity, R.string.sesame_integration_enable)
        assertTrue(HomeCards.dialogTexts(activity).containsAll(listOf(text(R.string.button_enable), text(R.string.button_keep_disabled))))
        shadowOf(app).clearNextStartedActivities()
        // single() requires exactly one link span in the dialog. Clicking it opens the help
        // article, read from the application's next started activity.
        spans(activity.dialogWindowHolder()).single().onClick(activity.dialogWindowHolder())
        assertEquals(Uri.parse("https://help.example/article/20-sesame-integration"), shadowOf(app).nextStartedActivity.data)
        // Enable records the seen preference, connects, and removes the card.
        pressDialog(activity, R.id.positive_button)
        assertTrue(RunningApp.prefs().getBoolean(seen, false))
        assertTrue(sesame().isReady())
        assertTrue(HomeCards.gone(activity, R.string.sesame_integration_enable))

        // The integration's switch asks the same dialog to disable it.
        val states = mutableListOf<Boolean>()
        // The controller holds its callback weakly, as the settings screen that passes itself outlives the dialog.
        val callback = Callback { states += it }
        // Asking to disable returns false at once. The choice arrives later through the callback,
        // once the dialog is answered.
        assertFalse(sesame().updateEnabled(false, callback))
        RunningApp.idle()
        assertTrue(HomeCards.dialogTexts(activity).contains(text(R.string.button_disable)))
        pressDialog(activity, R.id.negative_button)
        assertFalse(sesame().isReady())
        assertEquals(listOf(false), states)
        // Keeps callback reachable up to here, so it cannot be collected before the dialog's
        // answer reaches it.
        java.lang.ref.Reference.reachabilityFence(callback)
        // Once disabled, the enable card shows again.
        assertTrue(shows(activity, R.string.sesame_integration_enable))
    }

    @Test
    fun connectedTheCompanionsShortcutsAreFoundBySearchAndLaunched() {
        // With the permission already marked as seen, the integration connects as soon as Pro is
        // set, without any dialog.
        RunningApp.prefs().edit().putBoolean(seen, true).commit()
        val activity = RunningApp.start().get()
        setPro()
        assertTrue(sesame().isReady())

        activity.findViewById<EditText>(R.id.search_field)!!.setText("mail")
        // Reads the shortcut suggestions from the adapter's items, so no layout is needed.
        fun found() = activity.navigationState().dataAdapter.items.filterIsInstance<ShortcutSuggestion>()
        assertTrue(RunningApp.waitFor { found().isNotEmpty() })
        // "mail" finds the Mail entry and Mail drafts but not Inbox. They follow the provider's
        // order, last_used 30 then 10.
        assertEquals(listOf("Mail", "Mail drafts"), found().map { it.categoryTitle.toString() })

        // The position in the full adapter list is used to find the Mail drafts row's view holder.
        val position = activity.navigationState().dataAdapter.items.indexOf(found()[1])
        shadowOf(app).clearNextStartedActivities()
        RunningApp.layout(activity).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("mail://drafts"), started.data)
        assertEquals(app.packageName, started.getStringExtra(SesameFrontend.EXTRA_AUTH))
    }

    @Test
    fun removingTheCompanionAppDisconnectsAndAsksForThePermissionAgain() {
        RunningApp.prefs().edit().putBoolean(seen, true).commit()
        RunningApp.start()
        setPro()
        assertTrue(sesame().isReady())
        shadowOf(app.packageManager).removePackage(SesameFrontend.PACKAGE)
        // The package leaves the package manager and the removal broadcast is sent, then idle lets
        // the receiver run.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + SesameFrontend.PACKAGE)))
        RunningApp.idle()
        assertFalse(sesame().isReady())
        assertTrue(sesame().getComponentShortcuts(mail).isEmpty())
        // The seen flag is cleared, so the permission dialog comes back once the companion is
        // installed again.
        assertFalse(RunningApp.prefs().getBoolean(seen, false))
    }
}
