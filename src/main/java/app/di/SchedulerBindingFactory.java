/*
 * A Koin definition that turns the scope's LauncherConfig into a new SchedulerBinding on each
 * call; paramsObject is never read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SchedulerBindingFactory extends Lambda implements Function2 {

    /**
     * A shared instance with no state; this field is named instance in lower case, unlike the
     * INSTANCE fields of the other factories.
     */
    public static final SchedulerBindingFactory instance = new SchedulerBindingFactory();

    public SchedulerBindingFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        // The cast fails with ClassCastException when the first argument is not a Koin Scope,
        // before any lookup.
        final Scope resolver = (Scope) resolverObject;
        // Only LauncherConfig is resolved, and each call passes it to a new SchedulerBinding.
        return new SchedulerBinding(
            (LauncherConfig) resolver.get(Reflection.getOrCreateKotlinClass(LauncherConfig.class), null, null)
        );
    }
}
