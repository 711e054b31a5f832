package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

/** Creates a PreferencesStore from components resolved in the given scope. */
public final class PreferencesStoreFactory extends Lambda implements Function2 {
    public static final PreferencesStoreFactory instance = new PreferencesStoreFactory();

    public PreferencesStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object paramsObj) {
        // The scope is cast without a check; one of another type throws
        // ClassCastException before any component is resolved.
        Scope r = (Scope) scope;
        // Eleven components are resolved left to right in this constructor's parameter order. Each
        // line's cast must match the SesameIntegrationController parameter at its position.
        return new SesameIntegrationController(
            (SuggestionProvider) r.get(Reflection.getOrCreateKotlinClass(SuggestionProvider.class), null, null),
            (PromotionManager) r.get(Reflection.getOrCreateKotlinClass(PromotionManager.class), null, null),
            (UserProfiles) r.get(Reflection.getOrCreateKotlinClass(UserProfiles.class), null, null),
            (DialogManager) r.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null),
            (Database) r.get(Reflection.getOrCreateKotlinClass(Database.class), null, null),
            (ItemRepository) r.get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null),
            (Context) r.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
            (ApplicationConfig) r.get(Reflection.getOrCreateKotlinClass(ApplicationConfig.class), null, null),
            (ProOffers) r.get(Reflection.getOrCreateKotlinClass(ProOffers.class), null, null),
            (SharedPreferences) r.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
            (ShortcutIconResources) r.get(Reflection.getOrCreateKotlinClass(ShortcutIconResources.class), null, null)
        );
    }
}
