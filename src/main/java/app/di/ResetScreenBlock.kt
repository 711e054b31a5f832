package app.di

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** After a long absence away from the first screen: the search the user left is cleared. */
class ResetScreenBlock(private val tracker: HomeButtonTracker, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.activity.searchController.clear()
    }
}
