package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

public final class PreferenceServiceProvider implements Function2<ComponentResolver,ContainerParams,WidgetPreferences> {
    public static final PreferenceServiceProvider INSTANCE = new PreferenceServiceProvider();

    /**
     * Six bindings feed WidgetPreferences by position. The local names don't follow the types:
     * eventDispatcherConfig holds the ClipboardService, schedulerService the ExecutorProvider and
     * transformationManager the Codec. Keep the constructor order when adding a dependency.
     */
    @Override
    public WidgetPreferences invoke(ComponentResolver componentResolver, ContainerParams containerParams) {
        final Codec transformationManager = componentResolver.get(ServiceKeys.keyOf(Codec.class), null, null);
        final Context context = componentResolver.get(ServiceKeys.keyOf(Context.class), null, null);
        final SharedPreferences preferences = componentResolver.get(ServiceKeys.keyOf(SharedPreferences.class), null, null);
        final ClipboardService eventDispatcherConfig = componentResolver.get(ServiceKeys.keyOf(ClipboardService.class), null, null);
        final ExecutorProvider schedulerService = componentResolver.get(ServiceKeys.keyOf(ExecutorProvider.class), null, null);
        final Connection databaseConnection = componentResolver.get(ServiceKeys.keyOf(Connection.class), null, null);
        return new WidgetPreferences(transformationManager, context, preferences, eventDispatcherConfig, schedulerService, databaseConnection);
    }
}
