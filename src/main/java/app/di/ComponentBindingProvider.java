package app.di;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

public final class ComponentBindingProvider implements Function2<ComponentResolver, ContainerParams, ComponentHub> {
    public static final ComponentBindingProvider INSTANCE = new ComponentBindingProvider();

    /**
     * Argument order must follow the ComponentHub constructor: theme source, state store, icon
     * cache, preferences, clipboard service. The local names don't follow these types; go by the
     * key class.
     */
    @Override
    public ComponentHub invoke(ComponentResolver componentResolver, ContainerParams containerParams) {
        final ThemeSource appConfig = componentResolver.get(ServiceKeys.keyOf(ThemeSource.class), null, null);
        final StateStore stateStore = componentResolver.get(ServiceKeys.keyOf(StateStore.class), null, null);
        final IconCache packageManager = componentResolver.get(ServiceKeys.keyOf(IconCache.class), null, null);
        final SharedPreferences preferences = componentResolver.get(ServiceKeys.keyOf(SharedPreferences.class), null, null);
        final ClipboardService hub = componentResolver.get(ServiceKeys.keyOf(ClipboardService.class), null, null);
        return new ComponentHub(appConfig, stateStore, packageManager, preferences, hub);
    }
}
