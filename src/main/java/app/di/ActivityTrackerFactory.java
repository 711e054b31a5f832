/*
 * Builds an ActivityTracker from six dependencies looked up in a Koin scope. The stateless
 * INSTANCE can be reused as the two-argument definition lambda, whose invoke receives the scope
 * first and its parameters second.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;
import android.content.Context;

public final class ActivityTrackerFactory extends Lambda implements Function2 {

    public static final ActivityTrackerFactory INSTANCE = new ActivityTrackerFactory();

    public ActivityTrackerFactory() {
        // Arity 2 matches Function2, which takes the scope and then the parameters.
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        // Java evaluates arguments left to right, so the six lookups run in constructor order. The
        // null qualifier and null parameters pick the unqualified definition of each type.
        return new ActivityTracker((UserProfiles) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(UserProfiles.class), null, null), (Context) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (CoroutineScope) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (Options) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Options.class), null, null), (Scheduler) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Scheduler.class), null, null), (Notifier) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Notifier.class), null, null));
    }
}
