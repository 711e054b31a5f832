package app.di;

import android.content.Context;

public final class ContextServiceFactory extends BaseFactory implements BinaryFunction {

    public static final ContextServiceFactory INSTANCE = new ContextServiceFactory();

    public ContextServiceFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        // Creates a new ContextService around the resolved Context on each call; containerParams
        // is ignored.
        return new ContextService((Context) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Context.class), null, null));
    }
}
