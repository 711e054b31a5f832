package app.di

import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

/** Shows the analytics id of this install and puts it on the clipboard. */
class ShowAnalyticsIdTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TokenListener(handler, TokenListener.ANALYTICS_ID).show(FirebaseAnalytics.getInstance(handler.context).firebaseInstanceId)
    }
}
