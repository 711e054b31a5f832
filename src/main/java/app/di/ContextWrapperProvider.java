package app.di;

import android.content.Context;

public final class ContextWrapperProvider
        extends LambdaBase implements BinaryFunction
{
    public static final ContextWrapperProvider instance = new ContextWrapperProvider();

    public ContextWrapperProvider()
    {
        super(2);
    }

    @Override
    public Object invoke(Object compResolver, Object contParams)
    {
        ComponentResolver resolver = (ComponentResolver) compResolver;
        ContainerParams params = (ContainerParams) contParams;
        int i = 5 << 0;
        // Only the Context is resolved; the holder receives whatever the resolver returns for that
        // class, null included, since a cast lets null through.
        return new ContextHolder(
            (Context) resolver.resolve(QualifierFactory.qualifier(
                Context.class), null, null));
    }
}
