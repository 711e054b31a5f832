/*
 * Builds a ComponentHub for the Koin container by resolving its five dependencies from the current
 * scope and passing them to the constructor in order. The function holds no state, so the single
 * shared INSTANCE can serve as the definition for every resolution.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

public final class ComponentBindingProvider implements Function2<Scope, ParametersHolder, ComponentHub> {
    public static final ComponentBindingProvider INSTANCE = new ComponentBindingProvider();

    @Override
    public ComponentHub invoke(Scope componentResolver, ParametersHolder containerParams) {
        // Each lookup asks for the default binding of its class (null qualifier, no parameters),
        // and Koin throws if none is registered, so the hub is only built once all five have
        // resolved.
        final ThemeSource appConfig = componentResolver.get(Reflection.getOrCreateKotlinClass(ThemeSource.class), null, null);
        final StateStore stateStore = componentResolver.get(Reflection.getOrCreateKotlinClass(StateStore.class), null, null);
        final IconCache packageManager = componentResolver.get(Reflection.getOrCreateKotlinClass(IconCache.class), null, null);
        final SharedPreferences preferences = componentResolver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        final ClipboardService hub = componentResolver.get(Reflection.getOrCreateKotlinClass(ClipboardService.class), null, null);
        // The local names don't match their types, so line the arguments up with the constructor
        // by class, not by name.
        return new ComponentHub(appConfig, stateStore, packageManager, preferences, hub);
    }
}
