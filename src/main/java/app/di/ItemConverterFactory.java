/*
 * Builds a new ItemConverter on each invoke from the LauncherActivity and ConfigProvider resolved
 * in the given Koin scope. INSTANCE is the shared function object.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class ItemConverterFactory extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    public static final ItemConverterFactory INSTANCE = new ItemConverterFactory();

    public ItemConverterFactory() {
        // Arity 2 matches the scope and parameters arguments of invoke.
        super(2);
    }

    @Override
    public Object invoke(Scope factory, ParametersHolder parameters) {
        Scope resolver = factory;

        // The activity is looked up before the config, with no qualifier and the parameters
        // argument unused. Each result is cast to its lookup class, so a mismatched binding
        // throws.
        return new ItemConverter(
                (ActivityHolder.LauncherActivity) resolver.get(Reflection.getOrCreateKotlinClass(ActivityHolder.LauncherActivity.class), null, null),
                (ConfigProvider) resolver.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null));
    }
}
