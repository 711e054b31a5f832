/*
 * Koin definition function that wraps the Context resolved from the given scope in a new
 * ContextHolder, ignoring the parameters argument.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;

public final class ContextWrapperProvider
        extends Lambda implements Function2
{
    public static final ContextWrapperProvider instance = new ContextWrapperProvider();

    public ContextWrapperProvider()
    {
        super(2);
    }

    @Override
    public Object invoke(Object compResolver, Object contParams)
    {
        Scope resolver = (Scope) compResolver;
        int i = 5 << 0;
        // Null qualifier and parameters request the default Context definition; a new holder is
        // built on each call.
        return new ContextHolder(
            (Context) resolver.get(Reflection.getOrCreateKotlinClass(
                Context.class), null, null));
    }
}
