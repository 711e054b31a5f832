/*
 * Wraps the Context resolved from the scope in a new ContextHandler. The single INSTANCE is reused
 * as a two-argument definition lambda.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;

public final class ContextHandlerFactory extends Lambda implements Function2 {

    public static final ContextHandlerFactory INSTANCE = new ContextHandlerFactory();

    public ContextHandlerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        // The cast to Scope assumes the first argument is the resolving scope.
        return new ContextHandler((Context) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
