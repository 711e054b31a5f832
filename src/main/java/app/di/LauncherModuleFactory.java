/*
 * Serves as a Koin definition function that builds a LauncherModule by resolving its seventeen
 * constructor dependencies from the scope passed to invoke. Each lookup is by class with no
 * qualifier and no parameters, and the second invoke argument is ignored, so the module's inputs
 * depend only on what the scope holds for those types.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Creates a LauncherModule from components resolved in the given scope. */
public final class LauncherModuleFactory extends Lambda implements Function2 {
    /**
     * Holds no state, so a single shared instance is enough for every call.
     */
    public static final LauncherModuleFactory instance = new LauncherModuleFactory();

    public LauncherModuleFactory() {
        // Arity 2 matches the scope and parameters arguments of invoke.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object paramsObj) {
        // A non-Scope argument throws ClassCastException here, before any lookup.
        Scope r = (Scope) scope;
        // Lookups run in argument order. FeedItemBase.Payload is resolved by its own nested class
        // key. The casts must keep lining up with the LauncherModule constructor positions if
        // parameters are added or reordered.
        return new LauncherModule(
            (ApplicationConfig) r.get(Reflection.getOrCreateKotlinClass(ApplicationConfig.class), null, null),
            (ChildClickListener) r.get(Reflection.getOrCreateKotlinClass(ChildClickListener.class), null, null),
            (Timer) r.get(Reflection.getOrCreateKotlinClass(Timer.class), null, null),
            (Connection) r.get(Reflection.getOrCreateKotlinClass(Connection.class), null, null),
            (SearchIndex) r.get(Reflection.getOrCreateKotlinClass(SearchIndex.class), null, null),
            (AgendaScreen) r.get(Reflection.getOrCreateKotlinClass(AgendaScreen.class), null, null),
            (LayoutSpec) r.get(Reflection.getOrCreateKotlinClass(LayoutSpec.class), null, null),
            (HostRegistry) r.get(Reflection.getOrCreateKotlinClass(HostRegistry.class), null, null),
            (RegistryHolder) r.get(Reflection.getOrCreateKotlinClass(RegistryHolder.class), null, null),
            (IconCache) r.get(Reflection.getOrCreateKotlinClass(IconCache.class), null, null),
            (PageIndicator) r.get(Reflection.getOrCreateKotlinClass(PageIndicator.class), null, null),
            (GestureHandler) r.get(Reflection.getOrCreateKotlinClass(GestureHandler.class), null, null),
            (FeedItemBase.Payload) r.get(Reflection.getOrCreateKotlinClass(FeedItemBase.Payload.class), null, null),
            (EventQueueProvider) r.get(Reflection.getOrCreateKotlinClass(EventQueueProvider.class), null, null),
            (DragState) r.get(Reflection.getOrCreateKotlinClass(DragState.class), null, null),
            (PreferenceServices) r.get(Reflection.getOrCreateKotlinClass(PreferenceServices.class), null, null),
            (BadgeCounter) r.get(Reflection.getOrCreateKotlinClass(BadgeCounter.class), null, null)
        );
    }
}
