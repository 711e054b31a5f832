package app.di

import android.app.Activity
import dralalio.launcher.widget.WidgetManager

/**
 * Ties the widget host to a home activity: the host listens for widget updates while the activity
 * wants them, and the activity's results reach the widget managers linked here.
 */
class WidgetHostBinder(val activity: Activity, val host: WidgetHost) {

    val managers = ArrayList<WidgetManager>()

    private var listening = false

    fun setListening(listening: Boolean) {
        if (this.listening == listening) return
        this.listening = listening
        if (listening) host.startListening() else host.stopListening()
    }

    /** Hands an activity result to the linked managers; true when one of them asked for it. */
    fun onActivityResult(requestCode: Int, resultCode: Int): Boolean =
        managers.any { it.onActivityResult(requestCode, resultCode) }
}
