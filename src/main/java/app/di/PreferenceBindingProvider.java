package app.di;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

public final class PreferenceBindingProvider implements Function2<ComponentResolver, ContainerParams, FeatureFlags> {
    public static final PreferenceBindingProvider INSTANCE = new PreferenceBindingProvider();

    /**
     * Resolves five bindings and passes them by position to FeatureFlags. The local names don't
     * follow their types, so match each argument by its key class.
     */
    @Override
    public FeatureFlags invoke(ComponentResolver componentResolver, ContainerParams containerParams) {
        final EventDispatcherConfig appConfig = componentResolver.get(ServiceKeys.keyOf(EventDispatcherConfig.class), null, null);
        final ItemRepository stateStore = componentResolver.get(ServiceKeys.keyOf(ItemRepository.class), null, null);
        final ApplicationConfig packageManager = componentResolver.get(ServiceKeys.keyOf(ApplicationConfig.class), null, null);
        final SharedPreferences preferences = componentResolver.get(ServiceKeys.keyOf(SharedPreferences.class), null, null);
        final SearchIndex featureFlagsBindings = componentResolver.get(ServiceKeys.keyOf(SearchIndex.class), null, null);
        return new FeatureFlags(appConfig, stateStore, packageManager, preferences, featureFlagsBindings);
    }
}
