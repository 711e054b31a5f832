/*
 * Supplies ProductController instances to Koin, pulling a ProductStream and a CacheProvider from
 * the receiver Scope each time invoke runs.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ProductControllerFactory extends Lambda implements Function2 {
    public static final ProductControllerFactory INSTANCE;

    public ProductControllerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope componentResolver = (Scope) receiver;
        return new ProductController((ProductStream) componentResolver.get(Reflection.getOrCreateKotlinClass(ProductStream.class), null, null), (CacheProvider) componentResolver.get(Reflection.getOrCreateKotlinClass(CacheProvider.class), null, null));
    }

    static {
        // INSTANCE is assigned once during class initialization and holds the only instance this
        // class itself creates.
        ProductControllerFactory cartFactory = new ProductControllerFactory();
        INSTANCE = cartFactory;
    }
}
