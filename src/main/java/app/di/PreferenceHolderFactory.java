package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


/**
 * Builds a PreferenceHolder from the Registry.Registration found through the resolver.
 */
public final class PreferenceHolderFactory extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    public static final PreferenceHolderFactory INSTANCE = new PreferenceHolderFactory();

    public PreferenceHolderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope factory, ParametersHolder parameters) {
        Scope resolver = factory;

        // The result is cast to Registry.Registration, so a binding of another type throws
        // ClassCastException here.
        return new PreferenceHolder((Registry.Registration) resolver.get(Reflection.getOrCreateKotlinClass(Registry.Registration.class), null, null));
    }
}
