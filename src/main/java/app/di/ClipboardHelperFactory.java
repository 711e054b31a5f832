/*
 * A Koin factory function that builds a ClipboardHelper from the Context held by the resolving
 * scope. One shared INSTANCE holds no state and stands for the definition.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class ClipboardHelperFactory implements Function2<Scope,ParametersHolder,ClipboardHelper> {
    public static final ClipboardHelperFactory INSTANCE = new ClipboardHelperFactory();

    /**
     * Each call builds a new ClipboardHelper around the resolved Context; containerParams is not
     * used.
     */
    @Override
    public ClipboardHelper invoke(Scope componentResolver, ParametersHolder containerParams) {
        // Looks up Context by its Kotlin class, with no qualifier and no parameters. If the scope
        // has no such definition, Koin throws before any helper is built.
        final Context context = componentResolver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new ClipboardHelper(context);
    }
}
