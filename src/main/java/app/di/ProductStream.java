package app.di;

/**
 * The stream of purchasable products; resolved by ProductControllerFactory.
 */
public interface ProductStream {
}
