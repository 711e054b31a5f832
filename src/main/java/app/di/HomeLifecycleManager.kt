/*
 * Coordinates signals between the home screen and other activities: it holds the flows for home
 * events, foreground state and restart commands, passes actions to observing activities, and
 * routes activity results to listeners. postActivityAction puts an action into a SingleLiveEvent.
 * Each activity registered through observeActivity runs a delivered action with a weak reference
 * to itself. findTopActivity and finishOtherActivities both work through that path.
 * dispatchActivityResult passes each result to the listener list, and awaitResult uses that list
 * to turn one result into a suspending return value.
 */
package app.di

import android.app.Activity
import android.content.Intent
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.ui.HomeActivity
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class HomeLifecycleManager : Timer {
    /**
     * Uses the default overflow policy, so emit can suspend once the single extra slot is full and
     * subscribers lag behind.
     */
    private val homeEvents = MutableSharedFlow<HomeEvent>(extraBufferCapacity = 1)
    /**
     * With DROP_OLDEST, emit never suspends: a newer command replaces an older one that no
     * subscriber has taken yet.
     */
    private val restartCommands = MutableSharedFlow<HomeCommand>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val foregroundState = MutableStateFlow(false)

    private val lifecycleCallbacks: HomeActivityLifecycleCallbacks = HomeActivityLifecycleCallbacks()
    private val resultListeners = ArrayList<ActivityResultListener>()

    private val activityLiveData = SingleLiveEvent<(WeakReference<RequestingActivity>) -> Unit>()

    override fun getHomeEvents(): MutableSharedFlow<HomeEvent> = homeEvents
    override fun getForegroundState(): MutableStateFlow<Boolean> = foregroundState
    override fun getRestartCommands(): MutableSharedFlow<HomeCommand> = restartCommands
    override fun getLifecycleCallbacks(): HomeActivityLifecycleCallbacks = lifecycleCallbacks

    /** The listeners the home activity tells of its starts (ScreenActivity.activityCallbacks). */
    fun homeLifecycleCallbacks(): HomeActivityLifecycleCallbacks = lifecycleCallbacks

    companion object {
        /**
         * A single shared instance that finishes the delivered activity unless it is gone or is
         * the HomeActivity itself.
         */
        object FinishNonHomeActivity : (WeakReference<RequestingActivity>) -> Unit {
            override operator fun invoke(it: WeakReference<RequestingActivity>) {
                val activity = it.get()
                if (activity != null && activity !is HomeActivity) {
                    activity.finish()
                }
            }
        }
    }

    override suspend fun findTopActivity(): WeakReference<RequestingActivity> {
        // Falls back to an empty reference when no activity answers within a second.
        return withTimeoutOrNull(1000L) {
            // The posted lambda resumes this continuation with the reference from whichever
            // observer runs it first.
            suspendCancellableCoroutine<WeakReference<RequestingActivity>> { continuation ->
                val processAction = { it: WeakReference<RequestingActivity> ->
                    continuation.resume(it)
                }
                postActivityAction(processAction)
            }
        } ?: WeakReference(null)
    }

    override fun finishOtherActivities() {
        val action = FinishNonHomeActivity
        postActivityAction(action)
    }

    override fun postActivityAction(action: (WeakReference<RequestingActivity>) -> Unit) {
        // The pending flag is set before the value is assigned.
        activityLiveData.pending.set(true)
        activityLiveData.value = action
    }

    override fun recreateHome(scope: CoroutineScope) {
        scope.launch {
            restartCommands.emit(HomeCommand.RECREATE_HOME_ACTIVITY)
        }
    }

    override fun observeActivity(activity: RequestingActivity) {
        // The activity is the lifecycle owner, and each action it receives gets a weak reference
        // to that same activity.
        activityLiveData.observe(activity) { action ->
            action(WeakReference(activity))
        }
    }

    override fun addResultListener(listener: ActivityResultListener) {
        // Adding the same listener twice still leaves a single entry.
        if (!resultListeners.contains(listener)) {
            resultListeners.add(listener)
        }
    }

    override fun removeResultListener(listener: ActivityResultListener) {
        resultListeners.remove(listener)
    }

    override fun dispatchActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        val listeners = resultListeners
        // The loop walks from the end, so the newest listener is called first. A listener that
        // removes itself during the call only shifts entries that were already visited, so no
        // listener is skipped.
        for (index in listeners.indices.reversed()) {
            listeners[index].onActivityResult(
                activity = activity,
                requestCode = requestCode,
                resultCode = resultCode,
                data = data,
            )
        }
    }

    override suspend fun awaitResult(requestCode: Int): ActivityResult? {
        // Gives up after ten minutes and returns null.
        return withTimeoutOrNull(600000L) {
            suspendCancellableCoroutine { continuation ->
                lateinit var listener: ActivityResultListener
                listener = ActivityResultListener { _, responseRequestCode, resultCode, data ->
                    if (responseRequestCode != requestCode) {
                        // Results for other request codes are left to the other listeners.
                        return@ActivityResultListener false
                    }
                    removeResultListener(listener)
                    continuation.resume(ActivityResult(resultCode, data))
                    true
                }
                addResultListener(listener)
                // When the wait is cancelled, including by the timeout, the listener is removed so
                // it does not stay registered.
                continuation.invokeOnCancellation {
                    removeResultListener(listener)
                }
            }
        }
    }
}
