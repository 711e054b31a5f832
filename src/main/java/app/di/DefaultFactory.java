package app.di;

public final class DefaultFactory extends BaseFactory implements BinaryFunction {

    public static final DefaultFactory INSTANCE = new DefaultFactory();

    public DefaultFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        // Needs no dependencies and ignores both arguments; each call makes a new holder.
        return new DefaultHolder();
    }
}
