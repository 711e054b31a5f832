/*
 * Builds a ContextBinding from a Koin Scope by resolving an Android Context and a ContextService;
 * the shared instance holds no state, so one object serves every call.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;

public final class ContextPairFactory extends Lambda implements Function2 {

    public static final ContextPairFactory instance = new ContextPairFactory();

    public ContextPairFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        final Scope resolver = (Scope) resolverObject;
        // Both lookups pass a null qualifier and null parameters, so the unqualified bindings are
        // used.
        return new ContextBinding(
            (Context) resolver.get(Reflection.getOrCreateKotlinClass(Context.class),               null, null),
            (ContextService) resolver.get(Reflection.getOrCreateKotlinClass(ContextService.class), null, null)
        );
    }
}
