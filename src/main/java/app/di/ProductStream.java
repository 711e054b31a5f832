package app.di;

/**
 * The stream of purchasable products; resolved by CartFactory.
 */
public interface ProductStream {
}
