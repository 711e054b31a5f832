// Stands in for the app store's purchase service (Play Billing), which no registry here serves.
// It answers unpaid: it owns nothing, a purchase flow ends NOT_PURCHASED, a restore finds nothing.
// Only a test's own call to setPurchased may set a purchase.
package dralalio.launcher.purchase

import app.di.BillingRepository
import app.di.CacheProvider
import app.di.ConnectionResult
import app.di.DialogManager
import app.di.ProductId
import app.di.PurchaseOutcome
import app.di.PurchaseStateFlow

class BillingServiceStandIn : BillingRepository {
    private val listeners = mutableListOf<BillingRepository.ProductsCallback>()
    private var owned: ProductId? = null
    private var purchaseTime = 0L

    /** Purchase flows the app launched. */
    var purchaseFlows = 0
        private set

    /** For tests only: the store reports productId as bought. */
    fun setPurchased(productId: ProductId?) {
        owned = productId
        purchaseTime = if (productId == null) 0L else System.currentTimeMillis()
        notifyListeners()
    }

    /** Reports the owned products to the listeners, as the store does after a purchase flow or restore. */
    private fun notifyListeners() = listeners.forEach { it.onProductsUpdated(ownedIds(), purchaseState) }

    private fun ownedIds(): List<ProductId> = listOfNotNull(owned)

    override fun addProductsListener(callback: BillingRepository.ProductsCallback) { listeners += callback }

    override fun removeProductsListener(callback: BillingRepository.ProductsCallback) { listeners -= callback }

    override suspend fun launchPurchase(commandStore: DialogManager): PurchaseOutcome {
        purchaseFlows++
        notifyListeners()
        return if (owned != null) PurchaseOutcome.PURCHASED else PurchaseOutcome.NOT_PURCHASED
    }

    override suspend fun fetchProductId(): ProductId = PRO

    override suspend fun fetchTimestamp(): Long = purchaseTime

    override suspend fun queryProductIds(): Collection<ProductId> = listOf(PRO)

    override fun getAccountId(): String? = null

    override fun queryPurchase(cacheProvider: CacheProvider, productId: ProductId) =
        PurchaseInfoResponse(productId.id, owned == productId)

    override suspend fun consumePurchase(purchaseId: String): PurchaseOutcome =
        if (owned?.id == purchaseId) PurchaseOutcome.PURCHASED.also { setPurchased(null) } else PurchaseOutcome.ERROR

    override suspend fun replaceProduct(oldProductId: ProductId, newProductId: ProductId): PurchaseOutcome =
        PurchaseOutcome.NOT_PURCHASED

    override suspend fun checkConnection(): Boolean = true

    override fun getOwnedProductIds(): List<String> = ownedIds().map { it.id }

    override suspend fun restorePurchases(): PurchaseOutcome {
        notifyListeners()
        return if (owned != null) PurchaseOutcome.PURCHASED else PurchaseOutcome.NOT_PURCHASED
    }

    override suspend fun verifyEntitlement(): Boolean = owned != null

    override fun getPurchaseState(): PurchaseStateFlow =
        if (owned != null) PurchaseStateFlow.PURCHASED else PurchaseStateFlow.NOT_PURCHASED

    override suspend fun connect(): ConnectionResult = ConnectionResult.CONNECTED

    companion object {
        val PRO = ProductId("pro")
    }
}
