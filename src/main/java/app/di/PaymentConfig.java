package app.di;

/**
 * The payment settings of the checkout; resolved by CheckoutFactory.
 */
public interface PaymentConfig {
}
