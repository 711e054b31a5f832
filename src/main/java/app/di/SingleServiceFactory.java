package app.di;

/** Creates a WidgetHostState from components resolved in the given scope. */
public final class SingleServiceFactory extends FactoryBase implements BinaryFunction {
    public static final SingleServiceFactory instance = new SingleServiceFactory();

    public SingleServiceFactory() {
        super(2);
    }

    @Override
    public Object apply(Object scope, Object paramsObj) {
        // Throws ClassCastException if scope is not a ComponentResolver.
        ComponentResolver r = (ComponentResolver) scope;
        ContainerParams params = (ContainerParams) paramsObj;
        // A null result from get passes through the cast unchanged.
        return new WidgetHostState(
            (Registry.Registration) r.get(TypeKey.of(Registry.Registration.class), null, null)
        );
    }
}
