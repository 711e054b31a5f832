package app.di;

/**
 * The purchasable products, read from the product stream and kept in the cache (ProductControllerFactory builds it).
 */
public final class ProductController {
    public final ProductStream productStream;
    public final CacheProvider cacheProvider;

    public ProductController(ProductStream productStream, CacheProvider cacheProvider) {
        this.productStream = productStream;
        this.cacheProvider = cacheProvider;
    }
}
