package app.di;

public final class CheckoutFactory extends FunctionBase implements TwoArgFunction {
    public static final CheckoutFactory INSTANCE;

    public CheckoutFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casting once lets every dependency below resolve from the same ComponentResolver.
        ComponentResolver componentResolver = (ComponentResolver) obj;
        // Creates a new CheckoutController on every call, passing six resolved dependencies in
        // constructor order. The second invoke argument is ignored.
        return new CheckoutController((HomeScreen.HomeScreenModule) componentResolver.resolve(Key.of(HomeScreen.HomeScreenModule.class), null, null), (ServiceBundle) componentResolver.resolve(Key.of(ServiceBundle.class), null, null), (FeatureFlags) componentResolver.resolve(Key.of(FeatureFlags.class), null, null), (PaymentConfig) componentResolver.resolve(Key.of(PaymentConfig.class), null, null), (EventDispatcherConfig) componentResolver.resolve(Key.of(EventDispatcherConfig.class), null, null), (ApiClient) componentResolver.resolve(Key.of(ApiClient.class), null, null));
    }

    static {
        CheckoutFactory checkoutFactory = new CheckoutFactory();
        INSTANCE = checkoutFactory;
    }
}
