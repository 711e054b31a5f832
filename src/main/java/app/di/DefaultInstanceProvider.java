package app.di;

public final class DefaultInstanceProvider
        extends LambdaBase implements BinaryFunction
{
    public static final DefaultInstanceProvider instance = new DefaultInstanceProvider();

    public DefaultInstanceProvider()
    {
        super(2);
    }

    @Override
    public Object invoke(Object compResolver, Object contParams)
    {
        ComponentResolver resolver = (ComponentResolver) compResolver;
        ContainerParams params = (ContainerParams) contParams;
        // Every call builds a new HomeLifecycleManager; it takes nothing from the resolver.
        return new HomeLifecycleManager();
    }
}
