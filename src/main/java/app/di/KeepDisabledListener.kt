package app.di

import android.view.View

/** The integration dialog's Keep disabled: without pro it dismisses the promotion card; the cards are then refreshed. */
class KeepDisabledListener(
    private val flagEnabled: Boolean,
    private val controller: SesameIntegrationController,
) : suspend (MessageTransaction, View) -> Unit {
    override suspend fun invoke(transaction: MessageTransaction, view: View) {
        if (!flagEnabled) controller.prefs.putBoolean("dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", true)
        SesameIntegrationController.refreshPromotion(controller)
        controller.showPermissionPrompt()
    }
}
