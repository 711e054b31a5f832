/*
 * Exercises the home list's cards on a running HomeActivity: onboarding tips and bundles, the tips
 * a pro purchase unlocks, the default-home prompt and the update prompt. Each test installs one
 * app, starts the home screen and uses HomeCards to wait for, read and press cards. It then checks
 * the preferences, started intents or dialogs each press leaves behind. Dismissals are read from
 * the ONBOARDING_FLAGS bit mask in preferences, so one test can restart Koin over the same
 * preferences and still see earlier dismissals.
 */
package dralalio.launcher.cards

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import app.di.BillingRepository
import app.di.CalendarRepository
import app.di.ChangeEvent
import app.di.IconPackPrefs
import app.di.OnboardingManager
import app.di.WeatherController
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.cards.HomeCards.gone
import dralalio.launcher.cards.HomeCards.press
import dralalio.launcher.cards.HomeCards.shows
import dralalio.launcher.cards.HomeCards.text
import dralalio.launcher.cards.HomeCards.titles
import dralalio.launcher.purchase.BillingServiceStandIn
import dralalio.launcher.ui.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home list's cards: onboarding tips, the default-home prompt and the update prompt. */
@RunWith(RobolectricTestRunner::class)
class HomeCardsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val otherHome = ComponentName("other.home", "other.home.Main")

    @Before
    fun setUp() = RunningApp.install("Alpha", "com.example.alpha")

    @After
    fun tearDown() = stopKoin()

    /**
     * Pops the next started activity's intent from the shadow application, so callers clear older
     * entries first to get the one they expect.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun freshInstallShowsTheTipsAndADismissedOneStaysDismissedAfterARestart() {
        val controller = RunningApp.start()
        val activity = controller.get()
        assertTrue(shows(activity, R.string.onboarding_bundle))
        press(activity, R.string.onboarding_bundle)
        // Pressing the bundle sets bit 64 of the flag mask; masking with 64 leaves 64 when the bit
        // is set and 0 when it is not.
        assertEquals(64L, RunningApp.prefs().getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0) and 64L)
        assertTrue(gone(activity, R.string.onboarding_bundle))
        // The bundle brings back the tips it names.
        assertTrue(shows(activity, R.string.hide_apps_optimize_app_list) && shows(activity, R.string.left_alphabet_onboarding_message))

        press(activity, R.string.hide_apps_optimize_app_list)
        // Pressing this tip opens the hide-apps dialog rather than dismissing the card, and the
        // tip is still shown after the restart below.
        assertTrue(RunningApp.waitFor { activity.dialogManager.currentCredentials() is app.di.HideAppsDialog })
        activity.onBackPressed()
        // A second of looper time lets the closing dialog finish before the next card is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        press(activity, R.string.left_alphabet_onboarding_message)
        // This tip shows its message with an okay button, and its card leaves the list.
        assertTrue(HomeCards.dialogTexts(activity).containsAll(listOf(text(R.string.left_alphabet_onboarding_message), text(R.string.button_okay))))
        assertTrue(gone(activity, R.string.left_alphabet_onboarding_message))

        // A restart: the process starts its Koin again over the same preferences.
        controller.pause().stop().destroy()
        // stopKoin followed by onCreate runs the application's start-up again, and the preferences
        // file is not cleared in between.
        stopKoin()
        app.onCreate()
        val again = RunningApp.start().get()
        assertTrue(shows(again, R.string.hide_apps_optimize_app_list))
        // titles is read once here, so the dismissed cards must already be absent when the
        // restarted list shows its first tip.
        assertFalse(text(R.string.onboarding_bundle) in titles(again))
        assertFalse(text(R.string.left_alphabet_onboarding_message) in titles(again))
    }

    @Test
    fun proBringsItsTipsAndTheirButtonsTurnOnWhatTheyName() {
        val activity = RunningApp.start().get()
        assertFalse(text(R.string.pro_bundle) in titles(activity))
        (RunningApp.get<BillingRepository>() as BillingServiceStandIn).setPurchased(BillingServiceStandIn.PRO)
        assertTrue(shows(activity, R.string.pro_bundle))
        press(activity, R.string.pro_bundle)
        val tips = listOf(R.string.pref_calendar_home_events_explanation, R.string.weather_enable_prompt,
            R.string.music_apps_introduction, R.string.icon_assistant_benefit)
        tips.forEach { assertTrue(shows(activity, it)) }
        // Granted before any tip is pressed, so the calendar tip is pressed with READ_CALENDAR
        // already held.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR)
        tips.forEach { press(activity, it) }
        assertTrue(RunningApp.prefs().getBoolean(CalendarRepository.CALENDAR_EVENTS_ENABLED, false))
        assertTrue(RunningApp.prefs().getBoolean(WeatherController.WEATHER_ENABLED, false))
        // The music tip turns on the screen holder, and the icon tip hands the activity's
        // navigation state to the icon pack preferences.
        assertTrue(activity.navigationState().stateHolder.screenHolder.isEnabled)
        assertSame(activity.navigationState(), RunningApp.get<IconPackPrefs>().navigator)
    }

    @Test
    fun clearingAPartlySetMaskOfTipsClearsEveryBit() {
        val tips = RunningApp.get<OnboardingManager>()
        // On a fresh install the left-alphabet tip (32) is dismissed and the bundle (64) is not.
        tips.setFlag(32L or 64L, false)
        // Only 32 was set before, and 96 is 32 + 64; both bits read 0 afterwards, including the
        // one that was already clear.
        assertEquals(0L, tips.flags and 96L)
        // Once its bit is cleared, the left-alphabet tip counts as not dismissed and is offered
        // again.
        assertTrue(tips.shouldShowPromotion(ChangeEvent.LEFT_ALPHABET_ONBOARDING))
    }

    /**
     * Registers a second HOME activity with priority 1000, or removes it, so that another app is
     * the default home or no longer is.
     */
    private fun setOtherHomeDefault(isDefault: Boolean) = shadowOf(app.packageManager).apply {
        if (isDefault) {
            addActivityIfNotPresent(otherHome)
            addIntentFilterForActivity(otherHome, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME); priority = 1000 })
        } else removeActivity(otherHome)
    }

    @Test
    fun whileAnotherAppIsTheDefaultHomeTheCardAsksAndGoesOnceTheAppIsChosen() {
        setOtherHomeDefault(true)
        val activity = RunningApp.start().get()
        assertTrue(shows(activity, R.string.select_home_first_time))
        // Clears earlier started intents so started() returns the one the press launches.
        shadowOf(app).clearNextStartedActivities()
        press(activity, R.string.select_home_first_time)
        assertEquals(Settings.ACTION_HOME_SETTINGS, started().action)
        // The user picks this app; the monitor job checks once a second.
        setOtherHomeDefault(false)
        // Right after the change the card is still listed; only the periodic check removes it.
        assertTrue(text(R.string.select_home_first_time) in titles(activity))
        // Two seconds of looper time cover at least one run of the once-a-second check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(gone(activity, R.string.select_home_first_time))
    }

    @Test
    fun theExpiredBuildShowsTheUpdateCardAndDialog() {
        // The build's own expiry (its 2022 build time plus the configured window) is in force and long past:
        // each start of the home screen shows the update dialog once the update check has run.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        RunningApp.idle()
        assertTrue(HomeCards.dialogTexts(activity).containsAll(listOf(text(R.string.update_prompt_title), text(R.string.update_prompt_positive), text(R.string.button_cancel))))
        HomeCards.pressDialog(activity, R.id.negative_button)
        assertFalse(activity.dialogManager.isDialogShowing())
        // Cancelling closes the dialog but keeps the update card in the list.
        assertTrue(shows(activity, R.string.update_prompt_title))
        shadowOf(app).clearNextStartedActivities()
        press(activity, R.string.update_prompt_title)
        // With no store handler installed, the card opens the releases web page.
        assertEquals("https://launcher-downloads.example/releases", started().dataString)

        // With the store installed, Update in the dialog of the next start opens the app's store page.
        shadowOf(app.packageManager).apply {
            val store = ComponentName("com.android.vending", "com.android.vending.Details")
            addActivityIfNotPresent(store)
            // Registers an activity for market-scheme VIEW intents under the store package, so a
            // store page can be resolved.
            addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        }
        // Stopping and starting the same activity counts as a new start of the home screen, which
        // shows the update dialog again.
        controller.pause().stop().start().resume()
        RunningApp.idle()
        HomeCards.pressDialog(activity, R.id.positive_button)
        val page = started()
        assertEquals("com.android.vending", page.component?.packageName)
        // The store link carries the app's own package as its id.
        assertEquals("market://details?id=dralalio.launcher", page.dataString)
    }
}
