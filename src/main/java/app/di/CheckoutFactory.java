/*
 * Builds a CheckoutController for Koin by resolving six collaborators, from the home screen module
 * through the API client, out of the Scope passed as the first argument; the second argument is
 * never read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class CheckoutFactory extends Lambda implements Function2 {
    public static final CheckoutFactory INSTANCE;

    public CheckoutFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casting once lets every dependency below resolve from the same Scope.
        Scope componentResolver = (Scope) receiver;
        // Constructor arguments are evaluated left to right, so the lookups run in the listed
        // order and one that throws stops the rest; each uses a null qualifier and null
        // parameters.
        return new CheckoutController((HomeScreenHolder.HomeScreenModule) componentResolver.get(Reflection.getOrCreateKotlinClass(HomeScreenHolder.HomeScreenModule.class), null, null), (ServiceBundle) componentResolver.get(Reflection.getOrCreateKotlinClass(ServiceBundle.class), null, null), (FeatureFlags) componentResolver.get(Reflection.getOrCreateKotlinClass(FeatureFlags.class), null, null), (PaymentConfig) componentResolver.get(Reflection.getOrCreateKotlinClass(PaymentConfig.class), null, null), (IconPackRegistry) componentResolver.get(Reflection.getOrCreateKotlinClass(IconPackRegistry.class), null, null), (ApiClient) componentResolver.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null));
    }

    static {
        CheckoutFactory checkoutFactory = new CheckoutFactory();
        INSTANCE = checkoutFactory;
    }
}
