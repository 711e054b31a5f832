package app.di

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs [block] once the scope's owner has started (the owner's lifecycle scope cancels it when the owner is destroyed). */
class LifecycleRepeatBlock(private val scope: LifecycleExtensions.LifecycleScope, private val block: HomeActivityObserver,
                           completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.scope.awaitState(Lifecycle.State.STARTED)
        block()
    }
}
