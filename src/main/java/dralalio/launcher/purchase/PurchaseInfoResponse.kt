package dralalio.launcher.purchase

/** The purchase service's or the backend's answer about one product. */
data class PurchaseInfoResponse(val productId: String, val purchased: Boolean)
