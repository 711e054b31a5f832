package app.di;

import android.content.SharedPreferences;

/** Creates a PreferencesStore from components resolved in the given scope. */
public final class PreferencesStoreFactory extends FactoryBase implements BinaryFunction {
    public static final PreferencesStoreFactory instance = new PreferencesStoreFactory();

    public PreferencesStoreFactory() {
        super(2);
    }

    @Override
    public Object apply(Object scope, Object paramsObj) {
        // Both arguments are cast without checks; a scope of another type throws
        // ClassCastException before any component is resolved.
        ComponentResolver r = (ComponentResolver) scope;
        ContainerParams params = (ContainerParams) paramsObj;
        // Twelve components are resolved left to right in this constructor's parameter order. Each
        // line's cast must match the PreferencesStore parameter at its position.
        return new PreferencesStore(
            (StoreProvider) r.get(TypeKey.of(StoreProvider.class), null, null),
            (SharedPreferences) r.get(TypeKey.of(SharedPreferences.class), null, null),
            (ClipboardService) r.get(TypeKey.of(ClipboardService.class), null, null),
            (Connection) r.get(TypeKey.of(Connection.class), null, null),
            (SessionStore) r.get(TypeKey.of(SessionStore.class), null, null),
            (CommandStore) r.get(TypeKey.of(CommandStore.class), null, null),
            (LauncherConfig) r.get(TypeKey.of(LauncherConfig.class), null, null),
            (ColorPalette) r.get(TypeKey.of(ColorPalette.class), null, null),
            (DialogConfig.HomeScreenModule) r.get(TypeKey.of(DialogConfig.HomeScreenModule.class), null, null),
            (ScreenNavigator) r.get(TypeKey.of(ScreenNavigator.class), null, null),
            (FolderManager) r.get(TypeKey.of(FolderManager.class), null, null),
            (DragController) r.get(TypeKey.of(DragController.class), null, null)
        );
    }
}
