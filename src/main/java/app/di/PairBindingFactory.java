package app.di;

public final class PairBindingFactory extends LambdaBase implements BinaryFunction {

    public static final PairBindingFactory instance = new PairBindingFactory();

    public PairBindingFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        final ComponentResolver resolver = (ComponentResolver) resolverObject;
        final ContainerParams params = (ContainerParams) paramsObject;
        // Resolves InstanceRegistry, then RegistryHolder, in SessionHandle's parameter order, and
        // every call returns a new SessionHandle.
        return new SessionHandle(
            (InstanceRegistry) resolver.resolve(ClassKeys.keyOf(InstanceRegistry.class), null, null),
            (RegistryHolder) resolver.resolve(ClassKeys.keyOf(RegistryHolder.class),     null, null)
        );
    }
}
