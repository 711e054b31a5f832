package app.di;

public final class PaymentFactory extends FunctionBase implements TwoArgFunction {
    public static final PaymentFactory INSTANCE;

    public PaymentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Despite the class name, this produces an AppEventBus wired to the resolved UserService.
        return new AppEventBus((UserService) ((ComponentResolver) obj).resolve(Key.of(UserService.class), null, null));
    }

    static {
        PaymentFactory paymentFactory = new PaymentFactory();
        INSTANCE = paymentFactory;
    }
}
