package app.di

/** A purchase to verify with the server. */
data class VerificationTarget(val productId: String, val purchaseToken: String)
