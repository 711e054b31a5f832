package app.di;

public final class CartFactory extends FunctionBase implements TwoArgFunction {
    public static final CartFactory INSTANCE;

    public CartFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolver = (ComponentResolver) obj;
        // Each call builds a new ProductController from the resolved ProductStream and
        // CacheProvider. The second invoke argument is unused.
        return new ProductController((ProductStream) componentResolver.resolve(Key.of(ProductStream.class), null, null), (CacheProvider) componentResolver.resolve(Key.of(CacheProvider.class), null, null));
    }

    static {
        CartFactory cartFactory = new CartFactory();
        // The shared instance is created once, during class initialization.
        INSTANCE = cartFactory;
    }
}
