/*
 * Supplies Koin with a two-argument factory that builds a SearchServices from a Scope; the
 * parameters argument is never read. One stateless INSTANCE, created when the class initialises,
 * serves every call, and each call looks up three components and returns a new SearchServices.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SearchServicesFactory extends Lambda implements Function2 {
    public static final SearchServicesFactory INSTANCE;

    public SearchServicesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // A receiver that is not a Scope fails here with ClassCastException, before any lookup
        // runs.
        Scope componentResolver = (Scope) receiver;
        // Produces a SearchServices, resolving LauncherScreen.Host, PreferencesStore and
        // HistoryService in that order. Each resolve passes null for both trailing arguments.
        return new SearchServices((LauncherScreen.Host) componentResolver.get(Reflection.getOrCreateKotlinClass(LauncherScreen.Host.class), null, null), (PreferencesStore) componentResolver.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null), (HistoryService) componentResolver.get(Reflection.getOrCreateKotlinClass(HistoryService.class), null, null));
    }

    static {
        SearchServicesFactory syncFactory2 = new SearchServicesFactory();
        INSTANCE = syncFactory2;
    }
}
