/*
 * Builds a SuggestionProvider for Koin: the single instance is the definition lambda, and each
 * call looks up seven bindings in the given scope by class alone. No qualifier or parameters are
 * passed, so each lookup finds the scope's default binding for that type.
 */
package app.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SuggestionProviderFactory implements Function2<Scope,ParametersHolder,SuggestionProvider> {
    /**
     * Holds no state, so one shared instance serves every resolution.
     */
    public static final SuggestionProviderFactory INSTANCE = new SuggestionProviderFactory();

    /**
     * Resolves seven bindings and hands them to SuggestionProvider by position. Go by the key
     * class, not the local name: settingsCache holds the ItemRepository and appCache the
     * ConfigStore. containerParams is unused.
     */
    @Override
    public SuggestionProvider invoke(Scope componentResolver, ParametersHolder containerParams) {
        // The lookups run in the order the constructor takes its arguments; if any binding is
        // missing, get throws and later lookups are skipped.
        final CoroutineScope dataStore = componentResolver.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
        final Context context = componentResolver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        final ShortcutDao shortcutCustomizer = componentResolver.get(Reflection.getOrCreateKotlinClass(ShortcutDao.class), null, null);
        final ItemRepository settingsCache = componentResolver.get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null);
        final LaunchableActivities databaseConfig = componentResolver.get(Reflection.getOrCreateKotlinClass(LaunchableActivities.class), null, null);
        final ConfigStore appCache = componentResolver.get(Reflection.getOrCreateKotlinClass(ConfigStore.class), null, null);
        final ContextService serviceBundle = componentResolver.get(Reflection.getOrCreateKotlinClass(ContextService.class), null, null);
        // Arguments are matched by position, so their order must follow SuggestionProvider's
        // constructor.
        return new SuggestionProvider(dataStore, context, shortcutCustomizer, settingsCache, databaseConfig, appCache, serviceBundle);
    }
}
