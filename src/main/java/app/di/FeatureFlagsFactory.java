/*
 * Supplies FeatureFlags to the Koin container from the current scope. All five get calls run in
 * order before the constructor is reached, so creation fails if any one of those bindings is
 * missing, even though only one resolved value goes into the result.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

public final class FeatureFlagsFactory implements Function2<Scope, ParametersHolder, FeatureFlags> {
    /**
     * Holds no fields, so one shared instance can back every resolution of this definition.
     */
    public static final FeatureFlagsFactory INSTANCE = new FeatureFlagsFactory();

    /**
     * Resolves five bindings; FeatureFlags takes the ApplicationConfig of them. The local names don't
     * follow their types, so match each argument by its key class.
     */
    @Override
    public FeatureFlags invoke(Scope componentResolver, ParametersHolder containerParams) {
        final IconPackRegistry appConfig = componentResolver.get(Reflection.getOrCreateKotlinClass(IconPackRegistry.class), null, null);
        final ItemRepository stateStore = componentResolver.get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null);
        final ApplicationConfig packageManager = componentResolver.get(Reflection.getOrCreateKotlinClass(ApplicationConfig.class), null, null);
        final SharedPreferences preferences = componentResolver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        final SearchIndex featureFlagsBindings = componentResolver.get(Reflection.getOrCreateKotlinClass(SearchIndex.class), null, null);
        // The constructor receives the ApplicationConfig held in packageManager; the other four
        // resolved values are not passed to it.
        return new FeatureFlags(packageManager);
    }
}
