package app.di;

public final class SingleBindingFactory extends LambdaBase implements BinaryFunction {

    public static final SingleBindingFactory instance = new SingleBindingFactory();

    public SingleBindingFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        final ComponentResolver resolver = (ComponentResolver) resolverObject;
        final ContainerParams params = (ContainerParams) paramsObject;
        // Only LauncherConfig is resolved, and each call passes it to a new SchedulerBinding.
        return new SchedulerBinding(
            (LauncherConfig) resolver.resolve(ClassKeys.keyOf(LauncherConfig.class), null, null)
        );
    }
}
