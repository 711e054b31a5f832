/*
 * Gives Koin a stateless two-argument factory for SessionHandle: the Scope argument supplies both
 * components, and the parameters argument is never read. The single shared instance field serves
 * every resolution.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SessionHandleFactory extends Lambda implements Function2 {

    public static final SessionHandleFactory instance = new SessionHandleFactory();

    public SessionHandleFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        // A receiver that is not a Scope throws ClassCastException here, before either lookup.
        final Scope resolver = (Scope) resolverObject;
        // Resolves InstanceRegistry, then RegistryHolder, in SessionHandle's parameter order, and
        // every call returns a new SessionHandle.
        return new SessionHandle(
            (InstanceRegistry) resolver.get(Reflection.getOrCreateKotlinClass(InstanceRegistry.class), null, null),
            (RegistryHolder) resolver.get(Reflection.getOrCreateKotlinClass(RegistryHolder.class),     null, null)
        );
    }
}
