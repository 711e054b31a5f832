/*
 * Holds six services in public final fields that only the constructor sets. ActivityTrackerFactory
 * resolves them from the container and passes them in constructor order.
 */
package app.di;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/** Tracks the app's activities for the save manager (ActivityTrackerFactory builds it from these six services). */
public final class ActivityTracker {
    public final UserProfiles userProfiles;
    public final Context context;
    /**
     * The CoroutineScope is handed in, so its lifetime is set by the container's binding and not
     * by the tracker.
     */
    public final CoroutineScope scope;
    public final Options options;
    public final Scheduler scheduler;
    public final Notifier notifier;

    public ActivityTracker(UserProfiles userProfiles, Context context, CoroutineScope scope, Options options,
            Scheduler scheduler, Notifier notifier) {
        this.userProfiles = userProfiles;
        this.context = context;
        this.scope = scope;
        this.options = options;
        this.scheduler = scheduler;
        this.notifier = notifier;
    }
}
