package app.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class ServiceBundleProvider implements Function2<ComponentResolver,ContainerParams,SuggestionProvider> {
    public static final ServiceBundleProvider INSTANCE = new ServiceBundleProvider();

    /**
     * Resolves seven bindings and hands them to SuggestionProvider by position. Go by the key
     * class, not the local name: settingsCache holds the ItemRepository and appCache the
     * ConfigStore. containerParams is unused.
     */
    @Override
    public SuggestionProvider invoke(ComponentResolver componentResolver, ContainerParams containerParams) {
        final StoreProvider dataStore = componentResolver.get(ServiceKeys.keyOf(StoreProvider.class), null, null);
        final Context context = componentResolver.get(ServiceKeys.keyOf(Context.class), null, null);
        final ShortcutDao shortcutCustomizer = componentResolver.get(ServiceKeys.keyOf(ShortcutDao.class), null, null);
        final ItemRepository settingsCache = componentResolver.get(ServiceKeys.keyOf(ItemRepository.class), null, null);
        final DatabaseConfig databaseConfig = componentResolver.get(ServiceKeys.keyOf(DatabaseConfig.class), null, null);
        final ConfigStore appCache = componentResolver.get(ServiceKeys.keyOf(ConfigStore.class), null, null);
        final ContextService serviceBundle = componentResolver.get(ServiceKeys.keyOf(ContextService.class), null, null);
        return new SuggestionProvider(dataStore, context, shortcutCustomizer, settingsCache, databaseConfig, appCache, serviceBundle);
    }
}
