package app.di;

public final class BindingFactory extends BaseFactory implements BinaryFunction {

    public static final BindingFactory INSTANCE = new BindingFactory();

    public BindingFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        // Binds the resolved BillingRepository and Listener, in that argument order; each call
        // makes a new Binding.
        return new Binding((BillingRepository) ((ComponentResolver) componentResolver).resolve(TypeKey.of(BillingRepository.class), null, null), (Listener) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Listener.class), null, null));
    }
}
