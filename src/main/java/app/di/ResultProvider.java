package app.di;

import kotlin.jvm.functions.Function2;

public final class ResultProvider implements Function2<ComponentResolver,ContainerParams,RouteResolver> {
    public static final ResultProvider INSTANCE = new ResultProvider();

    @Override
    public RouteResolver invoke(ComponentResolver componentResolver, ContainerParams containerParams) {
        // Looked up under the SettingsRepository key, but used as a StoreProvider.
        final StoreProvider settingsRepository = componentResolver.get(ServiceKeys.keyOf(SettingsRepository.class), null, null);
        // The instance resolved above is the first argument; the null and 1 are the same on every
        // call.
        return RouteResolvers.create(settingsRepository, null, 1);
    }
}
