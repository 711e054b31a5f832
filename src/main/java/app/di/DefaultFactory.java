/*
 * Returns a new DefaultHolder on every call without reading the scope or its parameters.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactory extends Lambda implements Function2 {

    public static final DefaultFactory INSTANCE = new DefaultFactory();

    public DefaultFactory() {
        // Arity 2 keeps the same call shape as the other definitions.
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        return new DefaultHolder();
    }
}
