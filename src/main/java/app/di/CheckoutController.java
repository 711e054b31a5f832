package app.di;

/**
 * The purchase checkout that CheckoutFactory wires: the home screen module, the service bundle, the
 * feature flags, the payment settings, the icon-pack registry and the API client it talks to.
 */
public final class CheckoutController {
    public final HomeScreenHolder.HomeScreenModule homeScreenModule;
    public final ServiceBundle serviceBundle;
    public final FeatureFlags featureFlags;
    public final PaymentConfig paymentConfig;
    public final IconPackRegistry eventDispatcherConfig;
    public final ApiClient apiClient;

    public CheckoutController(HomeScreenHolder.HomeScreenModule homeScreenModule, ServiceBundle serviceBundle, FeatureFlags featureFlags, PaymentConfig paymentConfig, IconPackRegistry eventDispatcherConfig, ApiClient apiClient) {
        this.homeScreenModule = homeScreenModule;
        this.serviceBundle = serviceBundle;
        this.featureFlags = featureFlags;
        this.paymentConfig = paymentConfig;
        this.eventDispatcherConfig = eventDispatcherConfig;
        this.apiClient = apiClient;
    }
}
