package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class SimpleServiceFactory extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    public static final SimpleServiceFactory INSTANCE = new SimpleServiceFactory();

    public SimpleServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope factory, ParametersHolder parameters2) {
        Scope resolver = factory;

        // EventServiceProduct is both the lookup key and the cast target. The two must change
        // together, or the cast fails at run time.
        return new EventService((EventServiceProduct) resolver.get(Reflection.getOrCreateKotlinClass(EventServiceProduct.class), null, null));
    }
}
