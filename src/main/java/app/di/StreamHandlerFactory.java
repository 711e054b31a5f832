/*
 * Builds a new StreamHandler on each invoke, wrapping the Stream found in the given Koin scope.
 * INSTANCE is the shared function object.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class StreamHandlerFactory extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    public static final StreamHandlerFactory INSTANCE = new StreamHandlerFactory();

    public StreamHandlerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope resolver, ParametersHolder parameters) {
        Scope r = resolver;

        // The parameters argument is unused. A missing Stream binding fails inside get, and a
        // binding of another type throws ClassCastException.
        return new StreamHandler((Stream) r.get(Reflection.getOrCreateKotlinClass(Stream.class), null, null));
    }
}
