/*
 * Creates a new Stream on every invoke, over the ClipboardService resolved from the scope.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class StreamFactory extends Lambda implements Function2 {

    public static final StreamFactory INSTANCE = new StreamFactory();

    public StreamFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        // The clipboard service comes from the default, unqualified definition, with no parameters
        // passed.
        return new Stream((ClipboardService) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(ClipboardService.class), null, null));
    }
}
