package app.di

import android.view.View
import java.lang.ref.WeakReference

/** The integration dialog's Enable: records that the permission prompt was seen, which connects. */
class EnableButtonListener(
    private val controller: SesameIntegrationController,
    private val callback: WeakReference<Callback>?,
) : suspend (MessageTransaction, View) -> Unit {
    override suspend fun invoke(transaction: MessageTransaction, view: View) {
        controller.prefs.putBoolean("dralalio.launcher.key.SESAME_PERMISSION_SEEN", true)
        controller.onIntegrationToggled(callback)
    }
}

/** After Enable or Disable: connects or disconnects, refreshes the cards and reports the new state. */
internal fun SesameIntegrationController.onIntegrationToggled(callback: WeakReference<Callback>?) {
    updateConnection()
    SesameIntegrationController.refreshPromotion(this)
    showPermissionPrompt()
    val active = isIntegrationActive()
    enabledState.tryEmit(active)
    callback?.get()?.onIntegrationChanged(active)
}
