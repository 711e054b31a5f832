/*
 * Builds a new ContextService on each invoke, wrapping the Android Context found in the given Koin
 * scope; INSTANCE is the shared function object.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;

public final class ContextServiceFactory extends Lambda implements Function2 {

    public static final ContextServiceFactory INSTANCE = new ContextServiceFactory();

    public ContextServiceFactory() {
        // Arity 2 matches invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        // Only the scope argument is used; a non-Context binding throws ClassCastException.
        return new ContextService((Context) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
