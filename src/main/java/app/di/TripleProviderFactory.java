package app.di;

public final class TripleProviderFactory extends LambdaBase implements BinaryFunction {

    public static final TripleProviderFactory instance = new TripleProviderFactory();

    public TripleProviderFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        final ComponentResolver resolver = (ComponentResolver) resolverObject;
        final ContainerParams params = (ContainerParams) paramsObject;
        // Builds a new EventBinding on each call. EventListenerProvider, EventDispatcher and
        // AnalyticsProvider resolve in this order because Java evaluates constructor arguments
        // left to right.
        return new EventBinding(
            (EventListenerProvider) resolver.resolve(ClassKeys.keyOf(EventListenerProvider.class), null, null),
            (EventDispatcher) resolver.resolve(ClassKeys.keyOf(EventDispatcher.class),             null, null),
            (AnalyticsProvider) resolver.resolve(ClassKeys.keyOf(AnalyticsProvider.class),         null, null)
        );
    }
}
