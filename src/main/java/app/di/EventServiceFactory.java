package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class EventServiceFactory extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    public static final EventServiceFactory INSTANCE = new EventServiceFactory();

    public EventServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope factory, ParametersHolder parameters2) {
        Scope resolver = factory;

        // EventServiceDependencies is both the lookup key and the cast target. The two must change
        // together, or the cast fails at run time.
        return new EventService((EventServiceDependencies) resolver.get(Reflection.getOrCreateKotlinClass(EventServiceDependencies.class), null, null));
    }
}
