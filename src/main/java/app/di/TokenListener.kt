/*
 * Copies a Firebase installation token or an id to the clipboard and shows it in a dialog. The
 * value comes either from a completed token task or from a direct call to show, and kind only
 * picks the title.
 */
package app.di

import android.content.ClipData
import android.content.ClipboardManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.InstallationTokenResult

/** Shows an id or token ([kind]: [ANALYTICS_ID] or [INSTALLATION_TOKEN], which it waits for) and copies it. */
class TokenListener(private val handler: DebugCommandHandler, private val kind: Int) : OnCompleteListener<InstallationTokenResult> {
    override fun onComplete(task: Task<InstallationTokenResult>) {
        if (!task.isSuccessful) {
            ErrorReporter.showError(handler.context, dralalio.launcher.R.string.error_unknown)
            return
        }
        // result is read only after the success check.
        show(task.result.token)
    }

    fun show(value: String) {
        // With no clipboard service the copy is skipped, but the dialog still shows.
        handler.context.getSystemService(ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText(title(), value))
        handler.commandStore.showDialog(false, null, NotificationLogDialog(title(), value))
    }

    /**
     * Any kind other than INSTALLATION_TOKEN, such as 1, gets the analytics title.
     */
    private fun title() = if (kind == INSTALLATION_TOKEN) "Installation token" else "Analytics id"

    companion object {
        const val ANALYTICS_ID = 1
        const val INSTALLATION_TOKEN = 2
    }
}
