package app.di;

public final class TripleBindingFactory extends LambdaBase implements BinaryFunction {

    public static final TripleBindingFactory instance = new TripleBindingFactory();

    public TripleBindingFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        final ComponentResolver resolver = (ComponentResolver) resolverObject;
        final ContainerParams params = (ContainerParams) paramsObject;
        // Resolves Commander, CommandStore and Connection in that order. Each cast names the same
        // class as its key, so the resolver must return that type.
        return new CommandBinding(
            (Commander) resolver.resolve(ClassKeys.keyOf(Commander.class),       null, null),
            (CommandStore) resolver.resolve(ClassKeys.keyOf(CommandStore.class), null, null),
            (Connection) resolver.resolve(ClassKeys.keyOf(Connection.class),     null, null)
        );
    }
}
