package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.SharedPreferences;

/** Creates a PreferencesStore from components resolved in the given scope. */
public final class PreferencesStoreFactory extends Lambda implements Function2 {
    public static final PreferencesStoreFactory instance = new PreferencesStoreFactory();

    public PreferencesStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object paramsObj) {
        // Both arguments are cast without checks; a scope of another type throws
        // ClassCastException before any component is resolved.
        Scope r = (Scope) scope;
        ParametersHolder params = (ParametersHolder) paramsObj;
        // Twelve components are resolved left to right in this constructor's parameter order. Each
        // line's cast must match the PreferencesStore parameter at its position.
        return new PreferencesStore(
            (StoreProvider) r.get(Reflection.getOrCreateKotlinClass(StoreProvider.class), null, null),
            (SharedPreferences) r.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
            (ClipboardService) r.get(Reflection.getOrCreateKotlinClass(ClipboardService.class), null, null),
            (Connection) r.get(Reflection.getOrCreateKotlinClass(Connection.class), null, null),
            (SessionStore) r.get(Reflection.getOrCreateKotlinClass(SessionStore.class), null, null),
            (CommandStore) r.get(Reflection.getOrCreateKotlinClass(CommandStore.class), null, null),
            (LauncherConfig) r.get(Reflection.getOrCreateKotlinClass(LauncherConfig.class), null, null),
            (ColorPalette) r.get(Reflection.getOrCreateKotlinClass(ColorPalette.class), null, null),
            (DialogConfig.HomeScreenModule) r.get(Reflection.getOrCreateKotlinClass(DialogConfig.HomeScreenModule.class), null, null),
            (ScreenNavigator) r.get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null),
            (FolderManager) r.get(Reflection.getOrCreateKotlinClass(FolderManager.class), null, null),
            (DragController) r.get(Reflection.getOrCreateKotlinClass(DragController.class), null, null)
        );
    }
}
