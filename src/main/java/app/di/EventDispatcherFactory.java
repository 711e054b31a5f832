package app.di;

public final class EventDispatcherFactory extends FunctionBase implements TwoArgFunction {
    public static final EventDispatcherFactory INSTANCE;

    public EventDispatcherFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each call constructs a new EventDispatcherImpl. Only EventDispatcherConfig is resolved,
        // and the second argument is unused.
        return new EventDispatcherImpl((EventDispatcherConfig) ((ComponentResolver) obj).resolve(Key.of(EventDispatcherConfig.class), null, null));
    }

    static {
        EventDispatcherFactory eventDispatcherFactory = new EventDispatcherFactory();
        INSTANCE = eventDispatcherFactory;
    }
}
