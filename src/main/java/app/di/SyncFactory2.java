package app.di;

public final class SyncFactory2 extends FunctionBase implements TwoArgFunction {
    public static final SyncFactory2 INSTANCE;

    public SyncFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolver = (ComponentResolver) obj;
        // Produces a SearchController2, resolving LauncherScreen.Host, PreferencesStore and
        // HistoryService in that order. Each resolve passes null for both trailing arguments.
        return new SearchController2((LauncherScreen.Host) componentResolver.resolve(Key.of(LauncherScreen.Host.class), null, null), (PreferencesStore) componentResolver.resolve(Key.of(PreferencesStore.class), null, null), (HistoryService) componentResolver.resolve(Key.of(HistoryService.class), null, null));
    }

    static {
        SyncFactory2 syncFactory2 = new SyncFactory2();
        INSTANCE = syncFactory2;
    }
}
