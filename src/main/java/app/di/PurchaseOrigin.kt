package app.di

/** Where a purchase state came from. */
enum class PurchaseOrigin { UNKNOWN, RESTORED }
