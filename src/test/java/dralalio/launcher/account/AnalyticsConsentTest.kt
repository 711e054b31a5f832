/*
 * Checks that AnalyticsConsent drops events and reports collection as disabled whenever its
 * LayoutHelper says analytics is blocked, even after the user has turned analytics on. The helper
 * reads the mutable blocked field, so the test can impose the block after construction. Events are
 * read back from the analytics instance's events list.
 */
package dralalio.launcher.account

import android.preference.PreferenceManager
import app.di.AnalyticsConsent
import app.di.LayoutHelper
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @After
    fun tearDown() = stopKoin()

    /**
     * Event names only, in logging order.
     */
    private fun collected() = analytics.events.map { it.first }

    @Test
    fun theAppConfigBlocksEventsEvenWithConsent() {
        analytics.events.clear()
        consent.setAnalyticsEnabled(true)
        blocked = true
        consent.logEvent("details_open")
        assertFalse(consent.isCollectionEnabled())
        assertEquals(emptyList<String>(), collected())
        // Turns consent off again so the stored setting does not carry into later use of these
        // preferences.
        consent.setAnalyticsEnabled(false)
    }
}
