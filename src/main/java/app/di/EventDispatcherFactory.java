package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class EventDispatcherFactory extends Lambda implements Function2 {
    public static final EventDispatcherFactory INSTANCE;

    public EventDispatcherFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Each call constructs a new EventDispatcherImpl. Only EventDispatcherConfig is resolved,
        // and the second argument is unused.
        return new EventDispatcherImpl((EventDispatcherConfig) ((Scope) receiver).get(Reflection.getOrCreateKotlinClass(EventDispatcherConfig.class), null, null));
    }

    static {
        EventDispatcherFactory eventDispatcherFactory = new EventDispatcherFactory();
        INSTANCE = eventDispatcherFactory;
    }
}
