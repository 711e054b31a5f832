package app.di

import android.view.View

/** The update dialog's Update button: opens the store page, else the download link. */
class UpdateClickAction(private val prompt: DefaultLauncherPrompt) : suspend (MessageTransaction, View) -> Unit {
    override suspend fun invoke(transaction: MessageTransaction, view: View) =
        DefaultLauncherPrompt.onUpdateButtonClick(prompt, view)
}
