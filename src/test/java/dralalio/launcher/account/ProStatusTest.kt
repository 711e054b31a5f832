package dralalio.launcher.account

import app.di.ApplicationConfig
import app.di.ProStatusChange
import app.di.ProUpgradeManager
import app.di.UpgradeSource
import dralalio.launcher.purchase.BillingServiceStandIn
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProStatusTest {
    private val fx = AccountFixture(dralalio.launcher.backend.BackendStandIn())
    private val billing = BillingServiceStandIn()
    private val config = ApplicationConfig(billing)
    private val changes = mutableListOf<Boolean>()
    private val upgrades = ProUpgradeManager(fx.context, billing, fx.navigator, AccountFixture.NoAnalytics, GlobalScope)

    init {
        config.addListener(object : ApplicationConfig.ProStatus {
            override fun onProStatusChanged(change: ProStatusChange) { changes += change.isPro }
        }, false)
    }

    @After
    fun tearDown() {
        fx.backend.close()
        stopKoin()
    }

    @Test
    fun withoutAPurchaseTheOfferRunsThePurchaseFlowAndProStaysOff() {
        assertTrue(config.shouldShowProOffer())
        val offer = upgrades.createOffer(true, UpgradeSource.DETAILS)
        assertEquals(fx.context.getString(dralalio.launcher.R.string.pro_offer_title), offer.title)
        runBlocking { upgrades.showUpgrade(null, UpgradeSource.UNKNOWN).join() }
        assertFalse(config.isPro())
        assertEquals(emptyList<Boolean>(), changes)
    }

    @Test
    fun restoreWithNothingOwnedKeepsProOff() {
        runBlocking { billing.restorePurchases() }
        assertFalse(config.isPro())
        assertFalse(runBlocking { billing.verifyEntitlement() })
    }

    @Test
    fun aPurchaseSetByTheTestTurnsProOn() {
        billing.setPurchased(BillingServiceStandIn.PRO)
        assertTrue(config.isPro())
        assertFalse(config.shouldShowProOffer())
        assertEquals(listOf(true), changes)
    }
}
