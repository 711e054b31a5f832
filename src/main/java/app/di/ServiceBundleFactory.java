/*
 * Koin definition for a ServiceBundle: on each call it looks up seven services in the scope it is
 * handed, each by its Kotlin class with no qualifier and no parameters, and passes them straight
 * to the ServiceBundle constructor.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Creates a ServiceBundle from components resolved in the given scope. */
public final class ServiceBundleFactory extends Lambda implements Function2 {
    /**
     * The factory keeps no state, so this one shared instance can serve every resolution.
     */
    public static final ServiceBundleFactory instance = new ServiceBundleFactory();

    public ServiceBundleFactory() {
        // An arity of 2 matches Function2's two arguments: the scope and the parameters.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object paramsObj) {
        // The second argument, the Koin parameters, is never read.
        Scope r = (Scope) scope;
        // The order here must match the constructor's parameter order. The IconPackRegistry fills
        // the field named eventDispatcherConfig.
        return new ServiceBundle(
            (LauncherConfig) r.get(Reflection.getOrCreateKotlinClass(LauncherConfig.class), null, null),
            (LocalStorage) r.get(Reflection.getOrCreateKotlinClass(LocalStorage.class), null, null),
            (CacheProvider) r.get(Reflection.getOrCreateKotlinClass(CacheProvider.class), null, null),
            (DialogManager) r.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null),
            (FeatureFlags) r.get(Reflection.getOrCreateKotlinClass(FeatureFlags.class), null, null),
            (IconPackRegistry) r.get(Reflection.getOrCreateKotlinClass(IconPackRegistry.class), null, null),
            (EventBus) r.get(Reflection.getOrCreateKotlinClass(EventBus.class), null, null)
        );
    }
}
