package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;

/**
 * Builds an IconProvider from eight dependencies, each looked up by its class through the
 * resolver.
 */
public final class ContextServiceFactory extends Lambda implements Function2<Scope, ParametersHolder, Object> {
    public static final ContextServiceFactory INSTANCE = new ContextServiceFactory();

    public ContextServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope resolver, ParametersHolder parameters) {
        Scope r = resolver;

        // Lookups run left to right in constructor argument order, starting with Context. Each
        // class token must match the cast beside it, or the cast throws ClassCastException before
        // IconProvider exists.
        return new IconProvider(
                (Context) r.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (ActivityInfoSource) r.get(Reflection.getOrCreateKotlinClass(ActivityInfoSource.class), null, null),
                (DefaultHolder) r.get(Reflection.getOrCreateKotlinClass(DefaultHolder.class), null, null),
                (EventDispatcherConfig) r.get(Reflection.getOrCreateKotlinClass(EventDispatcherConfig.class), null, null),
                (DataStore) r.get(Reflection.getOrCreateKotlinClass(DataStore.class), null, null),
                (ApplicationConfig) r.get(Reflection.getOrCreateKotlinClass(ApplicationConfig.class), null, null),
                (BillingRepository) r.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null),
                (ImageLoader) r.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null));
    }
}
