package app.di

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.purchase.BillingServiceStandIn
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
    private val billing = BillingServiceStandIn()
    private val config = ApplicationConfig(billing)
    private val promotions = PromotionManager(context)
    private val events = ArrayList<String>()
    private val analytics = object : Connection {
        override fun isCollectionEnabled() = true
        override suspend fun ensureInstanceId() = "id"
        override fun logEvent(name: String, params: Bundle?) { events += name }
        override fun isAnalyticsEnabled() = true
        override fun setAnalyticsEnabled(enabled: Boolean) {}
    }

    @After
    fun tearDown() = stopKoin()

    private fun manager() = OnboardingManager(
        AppInfo(false), RemoteConfigStandIn(), prefs, config, promotions,
        DialogManagerImpl(context, MainScope(), DialogLayout(context)), analytics, HomeScreenHolder.HomeScreenModule(),
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun freshInstallShowsTheVisibleTipCardsWithoutThrowing() {
        val manager = manager()
        assertEquals("Show me how", promotions.getCard(ChangeEvent.ONBOARDING_BUNDLE).buttonText.toString())
        val visible = manager.entries.map { it.second }.filter { manager.shouldShowPromotion(it) }
        assertFalse(ChangeEvent.PRO_PROMOTION in visible)
        visible.forEach { assertNotNull(manager.createPromotionCard(it, HomeTarget.Builder(context))) }
    }

    @Test
    fun tappingACardDismissesItForGoodAndRevivesTheBundledTips() {
        manager()
        promotions.getCard(ChangeEvent.ONBOARDING_BUNDLE).click(View(context))
        assertNull(promotions.getCard(ChangeEvent.ONBOARDING_BUNDLE))
        assertEquals(listOf("onboarding_open_bundle"), events)
        assertNotNull(promotions.getCard(ChangeEvent.LEFT_ALPHABET_ONBOARDING))
        assertNotNull(promotions.getCard(ChangeEvent.HIDE_APPS_ONBOARDING))
        assertFalse(manager().shouldShowPromotion(ChangeEvent.ONBOARDING_BUNDLE))
    }

    @Test
    fun becomingProAnnouncesTheProCards() {
        manager()
        assertNull(promotions.getCard(ChangeEvent.PRO_BUNDLE))
        billing.setPurchased(BillingServiceStandIn.PRO)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Show me how", promotions.getCard(ChangeEvent.PRO_BUNDLE).buttonText.toString())
    }

    @Test
    fun clearingAPartlySetMaskClearsEveryBit() {
        val manager = manager()
        manager.setFlag(32L, true)
        manager.setFlag(32L or 64L, false)
        assertEquals(0L, manager.flags and 96L)
        assertTrue(manager.shouldShowPromotion(ChangeEvent.LEFT_ALPHABET_ONBOARDING))
    }
}
