package app.di

import kotlinx.coroutines.CoroutineScope

/** Switches ignoring of the stored purchases; while on, the current purchase is cleared (nothing is granted). */
class IgnorePurchasesTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = handler.getPreferences()
        val ignore = !preferences.getBoolean(KEY, false)
        preferences.edit().putBoolean(KEY, ignore).apply()
        if (ignore) handler.getBillingManager().updatePurchase(null, PurchaseOrigin.UNKNOWN)
    }

    companion object {
        const val KEY = "dralalio.launcher.key.IGNORE_PURCHASES"
    }
}
