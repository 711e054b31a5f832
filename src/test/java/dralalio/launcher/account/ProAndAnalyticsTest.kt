/*
 * Tests Pro status, its purchase offers and analytics consent on the running app, with billing
 * served by BillingServiceStandIn from the app's Koin container. Tests reach features the way a
 * user does. A long press on the first home row opens its options sheet, Ctrl+S leads to settings,
 * and intents such as the changelog link or a command deep link start the home screen. Because
 * background work posts back to the main looper, every action is followed by idling, or by polling
 * with RunningApp.waitFor where the work runs elsewhere.
 */
package dralalio.launcher.account

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.Switch
import app.di.AppOptionsSheet
import app.di.ApplicationConfig
import app.di.BillingManager
import app.di.BillingRepository
import app.di.DialogManager
import app.di.OptionId
import app.di.PurchaseOrigin
import app.di.SheetRecyclerDialog
import com.google.firebase.analytics.FirebaseAnalytics
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.purchase.BillingServiceStandIn
import dralalio.launcher.settings.SettingsActivity
import dralalio.launcher.ui.HomeActivity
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

/** Pro status and its offers through the purchase stand-in, and analytics with its consent, on the running app. */
@RunWith(RobolectricTestRunner::class)
class ProAndAnalyticsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Starts the home screen as if the changelog notification had been opened, for changelog
     * version 1.
     */
    private val changelog = Intent("dralalio.launcher.open_latest_changelog").putExtra("changelog_version", 1)

    @Before
    fun setUp() = RunningApp.install("Alpha", "com.example.alpha")

    @After
    fun tearDown() = stopKoin()

    /**
     * The container's BillingRepository is cast to BillingServiceStandIn to reach setPurchased;
     * the cast fails if the binding is anything else.
     */
    private fun billing() = RunningApp.get<BillingRepository>() as BillingServiceStandIn

    private fun isPro() = RunningApp.get<ApplicationConfig>().isPro()

    /** Long-presses the first app of the home list; returns the options sheet it opens, laid out. */
    private fun optionsOf(activity: HomeActivity): SheetRecyclerDialog<*> {
        RunningApp.layout(activity).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        RunningApp.idle()
        val sheet = activity.dialogManager.currentCredentials()!!.shownDialog as SheetRecyclerDialog<*>
        // A 4000 px height lays out every option row, so a child index matches the option's
        // position in the adapter.
        sheet.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        sheet.recyclerView.layout(0, 0, 1080, 4000)
        return sheet
    }

    private fun SheetRecyclerDialog<*>.kinds() = (recyclerView.adapter as AppOptionsSheet).items.let { items -> (0 until items.size()).map { items.get(it).kind } }

    private fun SheetRecyclerDialog<*>.tap(kind: OptionId) {
        // Relies on the tall layout from optionsOf; with fewer rows laid out, the index could
        // point at the wrong child or none.
        recyclerView.getChildAt(kinds().indexOf(kind)).performClick()
        RunningApp.idle()
    }

    /** Settings opened from home (Ctrl+S); taps its analytics switch. */
    private fun toggleAnalytics(home: HomeActivity) {
        home.onKeyDown(KeyEvent.KEYCODE_S, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON))
        // Settings is built from the intent the key press queued; nothing launches it
        // automatically.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val found = ArrayList<View>()
        settings.window.decorView.findViewsWithText(found, app.getString(R.string.pref_analytics), View.FIND_VIEWS_WITH_TEXT)
        (found.single() as Switch).performClick()
        RunningApp.idle()
    }

    @Test
    fun theHiddenStatusBarAndNoOfferTakeAPurchaseWhichOnlyTheTestSets() {
        val home = RunningApp.start().get()
        RunningApp.prefs().edit().putBoolean("dralalio.launcher.key.HIDE_STATUS_BAR", true).commit()
        // The stored hide-status-bar setting alone changes nothing while the user is not Pro.
        assertFalse(home.statusBarHidden)
        billing().setPurchased(BillingServiceStandIn.PRO)
        assertTrue(isPro())
        // Once the purchase is recorded, the same stored setting takes effect without another
        // write, and the Pro offer leaves the options sheet.
        assertTrue(home.statusBarHidden)
        assertFalse(OptionId.LAUNCHER_PRO_SCREEN in optionsOf(home).kinds())
    }

    @Test
    fun restoringPurchasesFindsNoneAndProStaysOff() {
        RunningApp.start(Intent(Intent.ACTION_VIEW, Uri.parse("niagara://secret-command?cmd=restore%20purchases")))
        val manager = RunningApp.get<BillingManager>()
        // The restore runs off the main thread, so the test polls until the manager marks the
        // origin as restored; with no purchase set, Pro stays off.
        assertTrue(RunningApp.waitFor { manager.origin == PurchaseOrigin.RESTORED })
        assertFalse(isPro())
    }

    @Test
    fun eventsReachAnalyticsOnlyWhileConsentIsOnInSettings() {
        val analytics = FirebaseAnalytics.getInstance(app)
        analytics.events.clear()
        // The events list is cleared once at the start, so each later assertion sees everything
        // logged since then.
        fun collected() = analytics.events.map { it.first }
        var home: org.robolectric.android.controller.ActivityController<HomeActivity>? = null
        /** The changelog notification opened (a fresh HomeActivity), then Uninstall tapped on an app's options. */
        fun openChangelogAndUninstall(): HomeActivity {
            // Destroys the previous home screen before starting a new one, so only one
            // HomeActivity is live.
            home?.pause()?.stop()?.destroy()
            home = RunningApp.start(changelog)
            // Dismisses whatever dialog the changelog start showed, so the long press reaches the
            // list.
            RunningApp.get<DialogManager>().hideDialog()
            return home!!.get().also { optionsOf(it).tap(OptionId.UNINSTALL) }
        }

        toggleAnalytics(openChangelogAndUninstall())
        // With consent still off, neither the changelog open nor the uninstall tap was recorded;
        // the toggle then enables collection.
        assertEquals(emptyList<String>(), collected())
        assertTrue(analytics.collectionEnabled)

        val shown = openChangelogAndUninstall()
        // With consent on, both events arrive in order.
        assertEquals(listOf("changelog_notification_opened", "details_uninstall"), collected())
        toggleAnalytics(shown)
        assertFalse(analytics.collectionEnabled)
        openChangelogAndUninstall()
        // The list is not cleared after the second round, so an empty list here expects the
        // earlier events to be gone once consent is turned off.
        assertEquals(emptyList<String>(), collected())
    }
}
