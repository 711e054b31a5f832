/*
 * Builds one AppServices object for a Koin scope by looking up each of its twenty-three
 * collaborators by type and passing them to the constructor in order. The class is a two-argument
 * Kotlin function object, so a module definition can call invoke with the scope and a parameters
 * object, but only the scope is read. Lookups happen each time invoke runs, so the lifetime the
 * scope gives each type decides whether separate calls share instances.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

public final class AppServicesFactory
        extends Lambda implements Function2
{
    /**
     * The class has no fields, so this one shared instance can be handed to every definition that
     * needs it.
     */
    public static final AppServicesFactory instance = new AppServicesFactory();

    public AppServicesFactory()
    {
        // Passes 2 as the arity Lambda reports, matching the two parameters of invoke.
        super(2);
    }

    /**
     * The second argument is ignored, so values passed as definition parameters never reach
     * AppServices.
     */
    @Override
    public Object invoke(Object compResolver, Object contParams)
    {
        // An argument of another type throws ClassCastException before any lookup runs.
        Scope resolver = (Scope) compResolver;
        // Java evaluates arguments left to right, so the twenty-three dependencies are resolved in
        // the listed order. Each lookup uses a null qualifier and null parameters, so only the
        // unnamed definition for that class is found. Each cast must match the AppServices
        // parameter at its position, and adding or reordering parameters there means editing this
        // list to match.
        return new AppServices(
            (Context) resolver.get(Reflection.getOrCreateKotlinClass(
                Context.class), null, null),
            (CoroutineScope) resolver.get(Reflection.getOrCreateKotlinClass(
                CoroutineScope.class), null, null),
            (Timer) resolver.get(Reflection.getOrCreateKotlinClass(
                Timer.class), null, null),
            (UserProfiles) resolver.get(Reflection.getOrCreateKotlinClass(
                UserProfiles.class), null, null),
            (NetworkMonitor) resolver.get(Reflection.getOrCreateKotlinClass(
                NetworkMonitor.class), null, null),
            (SharedPreferences) resolver.get(Reflection.getOrCreateKotlinClass(
                SharedPreferences.class), null, null),
            (LaunchableActivities) resolver.get(Reflection.getOrCreateKotlinClass(
                LaunchableActivities.class), null, null),
            (ItemRepository) resolver.get(Reflection.getOrCreateKotlinClass(
                ItemRepository.class), null, null),
            (SurveyDao) resolver.get(Reflection.getOrCreateKotlinClass(
                SurveyDao.class), null, null),
            (PreferencesStore) resolver.get(Reflection.getOrCreateKotlinClass(
                PreferencesStore.class), null, null),
            (CacheService) resolver.get(Reflection.getOrCreateKotlinClass(
                CacheService.class), null, null),
            (ItemConverter) resolver.get(Reflection.getOrCreateKotlinClass(
                ItemConverter.class), null, null),
            (ErrorReporter) resolver.get(Reflection.getOrCreateKotlinClass(
                ErrorReporter.class), null, null),
            (ImageLoader) resolver.get(Reflection.getOrCreateKotlinClass(
                ImageLoader.class), null, null),
            (SearchServices) resolver.get(Reflection.getOrCreateKotlinClass(
                SearchServices.class), null, null),
            (UserSession) resolver.get(Reflection.getOrCreateKotlinClass(
                UserSession.class), null, null),
            (SaveSlotContext) resolver.get(Reflection.getOrCreateKotlinClass(
                SaveSlotContext.class), null, null),
            (ResourceCache) resolver.get(Reflection.getOrCreateKotlinClass(
                ResourceCache.class), null, null),
            (IconStore) resolver.get(Reflection.getOrCreateKotlinClass(
                IconStore.class), null, null),
            (OrderService) resolver.get(Reflection.getOrCreateKotlinClass(
                OrderService.class), null, null),
            (LocaleProvider) resolver.get(Reflection.getOrCreateKotlinClass(
                LocaleProvider.class), null, null),
            (IconPackRegistry) resolver.get(Reflection.getOrCreateKotlinClass(
                IconPackRegistry.class), null, null),
            (ContextService) resolver.get(Reflection.getOrCreateKotlinClass(
                ContextService.class), null, null));
    }
}
