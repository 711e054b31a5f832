package app.di

import android.content.Context
import android.view.View

/** The integration dialog's Learn more: opens the help page. */
class LearnMoreListener(private val context: Context) : suspend (MessageTransaction, View) -> Unit {
    override suspend fun invoke(transaction: MessageTransaction, view: View) {
        OpenUrlAction(context, "https://help.example/article/20-sesame-integration").invoke(view)
    }
}
