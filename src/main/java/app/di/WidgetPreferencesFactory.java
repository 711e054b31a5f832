/*
 * Resolves the six dependencies of WidgetPreferences from a Koin scope and hands them to its
 * constructor by position. The shared INSTANCE is the function a Koin definition calls, and the
 * parameters holder is never read.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

public final class WidgetPreferencesFactory implements Function2<Scope,ParametersHolder,WidgetPreferences> {
    /**
     * invoke keeps no state between calls, so one instance serves every resolution.
     */
    public static final WidgetPreferencesFactory INSTANCE = new WidgetPreferencesFactory();

    /**
     * Six bindings feed WidgetPreferences by position. The local names don't follow the types:
     * eventDispatcherConfig holds the ClipboardService, schedulerService the ExecutorProvider and
     * transformationManager the Codec. Keep the constructor order when adding a dependency.
     */
    @Override
    public WidgetPreferences invoke(Scope componentResolver, ParametersHolder containerParams) {
        // Each get looks up the binding by class, with no qualifier and no parameters; Koin throws
        // when the scope has no definition for that type.
        final Timer transformationManager = componentResolver.get(Reflection.getOrCreateKotlinClass(Timer.class), null, null);
        final Context context = componentResolver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        final SharedPreferences preferences = componentResolver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        final ClipboardService eventDispatcherConfig = componentResolver.get(Reflection.getOrCreateKotlinClass(ClipboardService.class), null, null);
        final ExecutorProvider schedulerService = componentResolver.get(Reflection.getOrCreateKotlinClass(ExecutorProvider.class), null, null);
        final Connection databaseConnection = componentResolver.get(Reflection.getOrCreateKotlinClass(Connection.class), null, null);
        // The argument order is Timer, Context, SharedPreferences, ClipboardService,
        // ExecutorProvider, Connection, matching the WidgetPreferences constructor whatever the
        // local names say.
        return new WidgetPreferences(transformationManager, context, preferences, eventDispatcherConfig, schedulerService, databaseConnection);
    }
}
