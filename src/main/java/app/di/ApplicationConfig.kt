package app.di

import java.util.concurrent.CopyOnWriteArrayList

/** The app's pro status, from the products the purchase service reports owned; listeners hear each change. */
class ApplicationConfig(private val billing: BillingRepository) : BillingRepository.ProductsCallback, ProStatus {

    interface ProStatus {
        fun onProStatusChanged(change: ProStatusChange)
    }

    private val listeners = CopyOnWriteArrayList<ProStatus>()
    private var pro = billing.ownedProductIds.isNotEmpty()

    init {
        billing.addProductsListener(this)
    }

    fun isPro(): Boolean = pro

    override fun isActive(): Boolean = pro

    /** The pro-only features are on. */
    fun isEnabled(): Boolean = pro

    fun shouldShowProOffer(): Boolean = !pro

    /** Adds listener; with notifyNow it hears the current status at once. */
    @JvmOverloads
    fun addListener(listener: ProStatus, notifyNow: Boolean = true) {
        listeners += listener
        if (notifyNow) listener.onProStatusChanged(ProStatusChange(pro))
    }

    fun removeListener(listener: ProStatus) {
        listeners -= listener
    }

    override fun onProductsUpdated(collection: Collection<ProductId>, purchaseStateFlow: PurchaseStateFlow) {
        val owned = purchaseStateFlow == PurchaseStateFlow.PURCHASED && collection.isNotEmpty()
        if (owned != pro) {
            pro = owned
            listeners.forEach { it.onProStatusChanged(ProStatusChange(owned)) }
        }
    }
}
