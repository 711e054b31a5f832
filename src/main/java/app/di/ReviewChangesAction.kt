package app.di

import android.view.View
import kotlin.coroutines.Continuation

/** "Review changes" after the Icon Assistant ran: back to the home list, where the applied icons show. */
class ReviewChangesAction(private val prefs: IconPackPrefs, private val navigator: ScreenNavigator, private val completion: Continuation<Unit>?) : suspend (MessageTransaction, View) -> Unit {
    override suspend fun invoke(transaction: MessageTransaction, view: View) {
        navigator.restoreScreen()
    }
}
