package app.di

/** How a purchase, restore or consume call ended. */
enum class PurchaseOutcome { PURCHASED, NOT_PURCHASED, CANCELLED, ERROR }
