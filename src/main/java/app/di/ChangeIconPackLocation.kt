package app.di

import android.view.View
import kotlin.coroutines.Continuation

/** Runs while the pack-change progress shows: the progress view announces the dialog's title. */
class ChangeIconPackLocation(private val completion: Continuation<Unit>?) : suspend (MessageTransaction, View) -> Unit {
    override suspend fun invoke(transaction: MessageTransaction, view: View) {
        view.contentDescription = transaction.titleView.text
        view.announceForAccessibility(transaction.titleView.text)
    }
}
