package app.di

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * FeedItemBase that loads its items with a suspendable task. Owns the job handle and
 * the logic that defers a relaunch until the item is attached again.
 *
 * Subclasses implementing the RelaunchableTask marker are relaunched on register()
 * and keep their running task when the pending refresh is cleared.
 */
abstract class SuspendableTaskHost(
    owner: FeedItemBase.Payload,
    screenType: ItemKey,
    docks: IntArray = IntArray(0),
    disableSwipe: Boolean = false,
    module: FeedItemBase? = owner.screenManager.currentScreen
) : FeedItemBase(owner, screenType, docks, disableSwipe, module) {

    private var activeJob: Job? = null

    /** Set when onDestroy() deferred a relaunch; attach() then relaunches. */
    private var suppressRelaunch: Boolean = false

    private val restartable: Boolean = true

    /** Cancel any running task and start a fresh one. */
    protected fun relaunch() {
        // Cancelling first keeps only one task able to write items, so an older load cannot land
        // after a newer one.
        activeJob?.cancel()
        val taskScope = scope
        activeJob = taskScope.launch {
            val result = loadValue()
            // A task cancelled while loading returns here, so its stale result is never stored.
            if (!isActive) return@launch
            val newItems = result.items
            // The adapter is only touched while this item owns the screen; items and itemList are
            // still stored otherwise.
            if (isCurrentOwner()) {
                val update = screenManager.dataAdapter.prepare(newItems)
                // prepare() may run long, so cancellation and ownership are checked again before
                // applying.
                if (!isActive) return@launch
                if (isCurrentOwner()) {
                    screenManager.dataAdapter.applyUpdate(newItems, update)
                    screenDecorationsManager.applyDecorations(this@SuspendableTaskHost)
                }
            }
            items = newItems
            itemList = result.host
            updateScrollManager()
            activeJob = null
        }
    }

    /** Relaunch for RelaunchableTask items, otherwise only for the current owner without a pending refresh. */
    protected fun restartIfNeeded() {
        if (this is RelaunchableTask) {
            relaunch()
        } else if (isCurrentOwner() && !pendingRefresh) {
            relaunch()
        }
    }

    /** Whether onDestroy() relaunches the task. Subclasses may override. */
    open fun isRestartable(): Boolean = restartable

    override fun clearPendingRefresh() {
        pendingRefresh = false
        // RelaunchableTask items keep their running task; other items stop loading.
        if (this !is RelaunchableTask) {
            activeJob?.cancel()
            activeJob = null
        }
    }

    override fun onItemsChanged(
        addedItems: Set<ActivityHolder>,
        removedItems: Set<ActivityHolder>,
        changedItems: Set<ActivityHolder>
    ) {
        restartIfNeeded()
    }

    override fun attach() {
        // register() already launched RelaunchableTask items, so they relaunch here only when
        // onDestroy() deferred it.
        if (this !is RelaunchableTask || suppressRelaunch) {
            suppressRelaunch = false
            relaunch()
        }
        super.attach()
    }

    override fun onItemsUpdated(
        oldItems: FeedList?,
        h1Added: List<ActivityHolder>,
        h1Removed: List<ActivityHolder>,
        h2Added: Collection<ActivityHolder>,
        h2Removed: Collection<ActivityHolder>,
        isAnimated: Boolean
    ) {
        // Animated updates do not restart the task.
        if (!isAnimated) {
            restartIfNeeded()
        }
    }

    override fun register() {
        super.register()
        if (this is RelaunchableTask) {
            relaunch()
        }
    }

    override fun onDestroy() {
        if (isRestartable()) {
            // Without ownership the relaunch waits until attach().
            if (isCurrentOwner()) relaunch() else suppressRelaunch = true
        }
    }

    /** Returns the loaded result of the task. */
    protected abstract suspend fun loadValue(): TaskResult
}
