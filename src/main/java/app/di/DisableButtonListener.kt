package app.di

import android.view.View
import java.lang.ref.WeakReference

/** The integration dialog's Disable: clears the permission, which disconnects and shows the prompt again. */
class DisableButtonListener(
    private val controller: SesameIntegrationController,
    private val callback: WeakReference<Callback>?,
) : suspend (MessageTransaction, View) -> Unit {
    override suspend fun invoke(transaction: MessageTransaction, view: View) {
        controller.prefs.putBoolean("dralalio.launcher.key.SESAME_PERMISSION_SEEN", false)
        controller.onIntegrationToggled(callback)
    }
}
