package app.di;

import android.content.Context;

public final class ContextPairFactory extends LambdaBase implements BinaryFunction {

    public static final ContextPairFactory instance = new ContextPairFactory();

    public ContextPairFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        // Arguments of the wrong type throw ClassCastException here.
        final ComponentResolver resolver = (ComponentResolver) resolverObject;
        final ContainerParams params = (ContainerParams) paramsObject;
        // Context resolves before ContextService, and each invoke builds a new ContextBinding from
        // them.
        return new ContextBinding(
            (Context) resolver.resolve(ClassKeys.keyOf(Context.class),               null, null),
            (ContextService) resolver.resolve(ClassKeys.keyOf(ContextService.class), null, null)
        );
    }
}
