package dralalio.launcher.account

import android.preference.PreferenceManager
import app.di.AnalyticsConsent
import app.di.LayoutHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsConsentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private var blocked = false
    private val consent = AnalyticsConsent(app, prefs, object : LayoutHelper {
        override fun isAnalyticsBlocked() = blocked
    })
    private val analytics = FirebaseAnalytics.getInstance(app)
    private val crashlytics = FirebaseCrashlytics.getInstance()

    @After
    fun tearDown() = stopKoin()

    private fun collected() = analytics.events.map { it.first }

    @Test
    fun consentStartsOffAndTogglingItFlipsCollection() {
        assertFalse(consent.isAnalyticsEnabled())
        assertFalse(analytics.collectionEnabled)
        assertFalse(crashlytics.collectionEnabled)
        consent.logEvent("changelog_notification_opened")
        assertEquals(emptyList<String>(), collected())

        consent.setAnalyticsEnabled(true)
        assertTrue(analytics.collectionEnabled)
        assertTrue(crashlytics.collectionEnabled)
        consent.logEvent("changelog_notification_opened")
        assertEquals(listOf("changelog_notification_opened"), collected())

        consent.setAnalyticsEnabled(false)
        assertFalse(analytics.collectionEnabled)
        assertFalse(crashlytics.collectionEnabled)
        consent.logEvent("details_open")
        assertEquals(emptyList<String>(), collected())
    }

    @Test
    fun theAppConfigBlocksEventsEvenWithConsent() {
        consent.setAnalyticsEnabled(true)
        blocked = true
        consent.logEvent("details_open")
        assertFalse(consent.isCollectionEnabled())
        assertEquals(emptyList<String>(), collected())
        consent.setAnalyticsEnabled(false)
    }
}
