/*
 * Declares the billing contract: product-update listeners, suspending operations (each takes a
 * Kotlin Continuation and returns Object, as suspend functions do when called from Java) for
 * purchasing, consuming, replacing, restoring, connecting and checking entitlement, and direct
 * queries for the account, owned product ids and purchase state.
 */
package app.di;

import dralalio.launcher.purchase.PurchaseInfoResponse;

import java.util.Collection;
import kotlin.coroutines.Continuation;
import java.util.List;

public interface BillingRepository {
    /**
     * Listeners are added and removed by reference, so removal needs the same callback instance
     * that was added.
     */
    void addProductsListener(ProductsCallback callback);

    void removeProductsListener(ProductsCallback callback);

    Object launchPurchase(DialogManager commandStore, Continuation<? super PurchaseOutcome> continuation);

    Object fetchProductId(Continuation<? super ProductId> $completion);

    Object fetchTimestamp(Continuation<? super Long> $completion);

    Object queryProductIds(Continuation<? super Collection<ProductId>> $completion);

    String getAccountId();

    PurchaseInfoResponse queryPurchase(CacheProvider cacheProvider, ProductId productId);

    Object consumePurchase(String purchaseId, Continuation<? super PurchaseOutcome> $completion);

    Object replaceProduct(ProductId oldProductId, ProductId newProductId, Continuation<? super PurchaseOutcome> continuation);

    Object checkConnection(Continuation<? super Boolean> $completion);

    List<String> getOwnedProductIds();

    Object restorePurchases(Continuation<? super PurchaseOutcome> continuation);

    Object verifyEntitlement(Continuation<? super Boolean> $completion);

    PurchaseStateFlow getPurchaseState();

    Object connect(Continuation<? super ConnectionResult> $completion);

    public interface ProductsCallback {
        /**
         * Receives the current product ids together with the purchase state flow, so a listener
         * can read both in one call.
         */
        void onProductsUpdated(Collection<ProductId> collection, PurchaseStateFlow purchaseStateFlow);
    }
}
