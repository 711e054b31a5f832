package app.di;

public final class ProxyFactory extends BaseFactory implements BinaryFunction {

    public static final ProxyFactory INSTANCE = new ProxyFactory();

    public ProxyFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        // Resolves BillingRepository, then Stream, and wraps both in a new Registry.Registration;
        // containerParams is ignored.
        return new Registry.Registration((BillingRepository) ((ComponentResolver) componentResolver).resolve(TypeKey.of(BillingRepository.class), null, null), (Stream) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Stream.class), null, null));
    }
}
