package app.di

import dralalio.launcher.purchase.PurchaseInfoResponse
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's purchase: the one known now (pushed to the listeners) and the stored ones (the Purchase
 * table). It only asks the store; it grants nothing itself.
 */
class BillingManager(
    private val billing: BillingRepository,
    private val database: Database,
    private val scope: CoroutineScope,
) {
    var purchase: PurchaseInfoResponse? = null
        private set
    var origin: PurchaseOrigin = PurchaseOrigin.UNKNOWN
        private set
    val listeners = mutableListOf<(PurchaseInfoResponse?, PurchaseOrigin) -> Unit>()

    /** Asks the store for the user's purchases again; what it says becomes the current purchase. */
    fun restorePurchases() {
        scope.launch {
            billing.restorePurchases()
            val owned = billing.ownedProductIds.firstOrNull()
            updatePurchase(owned?.let { PurchaseInfoResponse(it, true) }, PurchaseOrigin.RESTORED)
        }
    }

    /** Forgets the stored purchases. */
    fun clearPurchases() {
        scope.launch { withContext(Dispatchers.IO) { database.openHelper.writableDatabase.delete("Purchase", null, null) } }
    }

    fun updatePurchase(purchase: PurchaseInfoResponse?, origin: PurchaseOrigin) {
        this.purchase = purchase
        this.origin = origin
        listeners.toList().forEach { it(purchase, origin) }
    }
}
