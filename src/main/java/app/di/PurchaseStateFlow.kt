package app.di

/** The purchase state the purchase service reports with its products. */
enum class PurchaseStateFlow { UNKNOWN, NOT_PURCHASED, PENDING, PURCHASED }
