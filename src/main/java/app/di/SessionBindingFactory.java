/*
 * Assembles an AppServices object from seventeen dependencies pulled out of the Koin Scope given
 * as the first argument, and never reads the parameters argument. Each invoke builds a fresh
 * AppServices. The static instance holds no state and can be reused for every call.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

public final class SessionBindingFactory extends Lambda implements Function2 {

    /**
     * Shared single instance; invoke works only on its arguments and no fields, so every caller
     * can use this same object.
     */
    public static final SessionBindingFactory instance = new SessionBindingFactory();

    public SessionBindingFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        // Casting first means a wrong first argument throws ClassCastException before any of the
        // seventeen lookups run.
        final Scope resolver = (Scope) resolverObject;
        // Arguments are resolved left to right in the constructor's order, so the first type that
        // fails to resolve stops the build, and later ones such as ScreenProvider are never looked
        // up; every get passes a null qualifier and null parameters to select the default binding.
        return new AppServices(
            (Context) resolver.get(Reflection.getOrCreateKotlinClass(Context.class),                     null, null),
            (CoroutineScope) resolver.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class),         null, null),
            (WebSuggestionService) resolver.get(Reflection.getOrCreateKotlinClass(WebSuggestionService.class),     null, null),
            (SharedPreferences) resolver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
            (ClipboardService) resolver.get(Reflection.getOrCreateKotlinClass(ClipboardService.class),   null, null),
            (ItemRepository) resolver.get(Reflection.getOrCreateKotlinClass(ItemRepository.class),       null, null),
            (ShortcutDao) resolver.get(Reflection.getOrCreateKotlinClass(ShortcutDao.class),             null, null),
            (SurveyDao) resolver.get(Reflection.getOrCreateKotlinClass(SurveyDao.class),                 null, null),
            (ImageCache) resolver.get(Reflection.getOrCreateKotlinClass(ImageCache.class),               null, null),
            (LaunchableActivities) resolver.get(Reflection.getOrCreateKotlinClass(LaunchableActivities.class),       null, null),
            (ApplicationConfig) resolver.get(Reflection.getOrCreateKotlinClass(ApplicationConfig.class), null, null),
            (IconProvider) resolver.get(Reflection.getOrCreateKotlinClass(IconProvider.class),           null, null),
            (IconStore) resolver.get(Reflection.getOrCreateKotlinClass(IconStore.class),                 null, null),
            (Connection) resolver.get(Reflection.getOrCreateKotlinClass(Connection.class),               null, null),
            (ThemeProvider) resolver.get(Reflection.getOrCreateKotlinClass(ThemeProvider.class),         null, null),
            (LauncherConfig) resolver.get(Reflection.getOrCreateKotlinClass(LauncherConfig.class),       null, null),
            (ScreenProvider) resolver.get(Reflection.getOrCreateKotlinClass(ScreenProvider.class),       null, null)
        );
    }
}
