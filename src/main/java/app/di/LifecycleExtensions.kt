/*
 * Gives each LifecycleOwner one cached main-thread coroutine scope, made on first request and
 * cancelled on ON_DESTROY. Code inside it can suspend until the lifecycle reaches a state.
 */
package app.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext

/**
 * lifecycle-runtime-ktx's `lifecycleScope` (that library is not among the build's): one main-thread
 * scope per owner, cancelled when the owner is destroyed.
 */
object LifecycleExtensions {
    /**
     * Weak keys let owners be collected without being removed here.
     */
    private val scopes = WeakHashMap<LifecycleOwner, LifecycleScope>()

    fun lifecycleScope(owner: LifecycleOwner): LifecycleScope = scopes.getOrPut(owner) {
        val scope = LifecycleScope(owner.lifecycle)
        // An owner that is already destroyed gets a scope cancelled at once, with no observer, so
        // coroutines launched in it are cancelled at once.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            scope.cancel()
        } else {
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Dropping the entry means a later call for this owner builds a new scope
                        // instead of returning the cancelled one.
                        source.lifecycle.removeObserver(this)
                        scope.cancel()
                        scopes.remove(source)
                    }
                }
            })
        }
        scope
    }

    /** A lifecycle's coroutine scope. */
    class LifecycleScope(val lifecycle: Lifecycle) : CoroutineScope {
        /**
         * SupervisorJob keeps one failing child from cancelling its siblings, and Main.immediate
         * runs at once when already on the main thread.
         */
        override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

        /** Suspends until the lifecycle has reached [state]. */
        suspend fun awaitState(state: Lifecycle.State) {
            if (lifecycle.currentState.isAtLeast(state)) return
            val reached = CompletableDeferred<Unit>()
            val observer = LifecycleEventObserver { source, _ ->
                if (source.lifecycle.currentState.isAtLeast(state)) reached.complete(Unit)
            }
            // Adding the observer replays events up to the current state, so a state reached just
            // after the check still completes reached. The finally removes the observer even on
            // cancellation.
            lifecycle.addObserver(observer)
            try {
                reached.await()
            } finally {
                lifecycle.removeObserver(observer)
            }
        }
    }
}
