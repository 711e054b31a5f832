/*
 * Builds a RouteResolver for Koin by resolving a single binding from the current scope and handing
 * it to RouteResolvers.create.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RouteResolverFactory implements Function2<Scope,ParametersHolder,RouteResolver> {
    public static final RouteResolverFactory INSTANCE = new RouteResolverFactory();

    @Override
    public RouteResolver invoke(Scope componentResolver, ParametersHolder containerParams) {
        // Looked up under the HomeListController key, but used as a CoroutineScope.
        final CoroutineScope settingsRepository = componentResolver.get(Reflection.getOrCreateKotlinClass(HomeListController.class), null, null);
        // Only the first argument comes from the container; the second and third are the fixed
        // literals null and 1.
        return RouteResolvers.create(settingsRepository, null, 1);
    }
}
