/*
 * Creates a SessionManager for Koin: it first resolves SettingsModule.Settings to read its
 * connection field, then resolves a coroutine scope, clipboard service, Android Context,
 * SharedPreferences and cache provider from the same Scope. The second argument is not used.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

public final class SessionManagerFactory extends Lambda implements Function2 {

    public static final SessionManagerFactory instance = new SessionManagerFactory();

    public SessionManagerFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        final Scope resolver = (Scope) resolverObject;
        // Settings is fetched before the constructor call so its connection value can be passed as
        // the first argument; only that field of the settings object reaches SessionManager.
        final SettingsModule.Settings settings = (SettingsModule.Settings) resolver.get(Reflection.getOrCreateKotlinClass(SettingsModule.Settings.class), null, null);
        return new SessionManager(
            settings.connection,
            (CoroutineScope) resolver.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class),         null, null),
            (ClipboardService) resolver.get(Reflection.getOrCreateKotlinClass(ClipboardService.class),   null, null),
            (Context) resolver.get(Reflection.getOrCreateKotlinClass(Context.class),                     null, null),
            (SharedPreferences) resolver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
            (CacheProvider) resolver.get(Reflection.getOrCreateKotlinClass(CacheProvider.class),         null, null)
        );
    }
}
