package app.di

import kotlinx.coroutines.CoroutineScope

/** Opens the store's purchase flow, where the user's orders are, as the orders link does. */
class ShowOrdersTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val billing = DebugCommandHandler.getSettingsOf(handler)
        billing.launchPurchase(handler.commandStore)
    }
}
