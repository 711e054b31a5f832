/*
 * Creates a new PreferenceStore on each invoke by resolving nine dependencies, in constructor
 * order, from the Koin Scope passed as the first argument; the second argument is ignored. The
 * static instance is the one function object to reuse, since invoke keeps no state.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStoreFactory extends Lambda implements Function2 {

    public static final PreferenceStoreFactory instance = new PreferenceStoreFactory();

    public PreferenceStoreFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        // If the first argument is not a Scope, this throws before any dependency is
        // resolved.
        final Scope resolver = (Scope) resolverObject;
        // Resolution runs left to right, so a failed lookup for an earlier type such as
        // CoroutineScope stops the build before later types like Listener are looked up; each get
        // uses no qualifier and no parameters, and each resolved value is cast to its constructor
        // parameter type.
        return new PreferenceStore(
            (CoroutineScope) resolver.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class),       null, null),
            (ClipboardService) resolver.get(Reflection.getOrCreateKotlinClass(ClipboardService.class),   null, null),
            (SharedPreferences) resolver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
            (Context) resolver.get(Reflection.getOrCreateKotlinClass(Context.class),                     null, null),
            (Connection) resolver.get(Reflection.getOrCreateKotlinClass(Connection.class),               null, null),
            (CacheProvider) resolver.get(Reflection.getOrCreateKotlinClass(CacheProvider.class),         null, null),
            (MetricsProvider) resolver.get(Reflection.getOrCreateKotlinClass(MetricsProvider.class),     null, null),
            (BillingRepository) resolver.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null),
            (Listener) resolver.get(Reflection.getOrCreateKotlinClass(Listener.class),                   null, null)
        );
    }
}
