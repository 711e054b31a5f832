package app.di;

import android.content.Context;

public final class ContextHandlerFactory extends BaseFactory implements BinaryFunction {

    public static final ContextHandlerFactory INSTANCE = new ContextHandlerFactory();

    public ContextHandlerFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        // Wraps the resolved Context in a new ContextHandler on every call; containerParams is
        // ignored.
        return new ContextHandler((Context) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Context.class), null, null));
    }
}
