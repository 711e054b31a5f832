/*
 * Assembles a SessionService from the Connection, CoroutineScope, Config and Cache found in the
 * scope. INSTANCE is a stateless definition lambda that is reused for each resolution.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SessionFactory extends Lambda implements Function2 {

    public static final SessionFactory INSTANCE = new SessionFactory();

    public SessionFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        // Lookups run left to right in constructor order. If any of the four types lacks an
        // unqualified definition, get throws before the service is built.
        return new SessionService((Connection) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Connection.class), null, null), (CoroutineScope) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (Config) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Config.class), null, null), (Cache) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Cache.class), null, null));
    }
}
