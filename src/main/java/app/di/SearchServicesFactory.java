package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SyncFactory2 extends Lambda implements Function2 {
    public static final SyncFactory2 INSTANCE;

    public SyncFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope componentResolver = (Scope) obj;
        // Produces a SearchController2, resolving LauncherScreen.Host, PreferencesStore and
        // HistoryService in that order. Each resolve passes null for both trailing arguments.
        return new SearchController2((LauncherScreen.Host) componentResolver.get(Reflection.getOrCreateKotlinClass(LauncherScreen.Host.class), null, null), (PreferencesStore) componentResolver.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null), (HistoryService) componentResolver.get(Reflection.getOrCreateKotlinClass(HistoryService.class), null, null));
    }

    static {
        SyncFactory2 syncFactory2 = new SyncFactory2();
        INSTANCE = syncFactory2;
    }
}
