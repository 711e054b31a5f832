/*
 * Builds a new RegistryHolder on each invoke from the InstanceRegistry found in the given Koin
 * scope. INSTANCE is the shared function object.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class RegistryHolderFactory extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    /**
     * Set once by the static block below.
     */
    public static final RegistryHolderFactory INSTANCE;

    @Override
    public Object invoke(Scope factory, ParametersHolder parameters2) {
        Scope resolver = factory;

        // The lookup takes no qualifier or parameters, and parameters2 is never read. A
        // non-InstanceRegistry binding throws ClassCastException.
        return new RegistryHolder((InstanceRegistry) resolver.get(Reflection.getOrCreateKotlinClass(InstanceRegistry.class), null, null));
    }

    public RegistryHolderFactory() {
        super(2);
    }

    static {
        // Runs when the class is first initialized, creating the single shared instance.
        RegistryHolderFactory inst = new RegistryHolderFactory();

        INSTANCE = inst;
    }
}
