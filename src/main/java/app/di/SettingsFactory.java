/*
 * Koin factory for SettingsController: invoke casts its first argument to a Scope and resolves ten
 * dependencies from it, covering preferences, API and token access, profiles, layout, theming,
 * dialogs, the Android Context and an app event bus, then passes them in that order to the
 * constructor. The parameters argument is ignored.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsFactory extends Lambda implements Function2 {
    public static final SettingsFactory INSTANCE;

    public SettingsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // If the first argument is not a Scope, the cast throws ClassCastException
        // before any dependency is resolved.
        Scope componentResolver = (Scope) receiver;
        // Each get call uses a null qualifier and null parameters, so the default binding per type
        // is taken; lookups run left to right, and the first one that throws leaves later types
        // unresolved and no controller built.
        return new SettingsController((SharedPreferences) componentResolver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (ApiClient) componentResolver.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (TokenService) componentResolver.get(Reflection.getOrCreateKotlinClass(TokenService.class), null, null), (UserProfiles) componentResolver.get(Reflection.getOrCreateKotlinClass(UserProfiles.class), null, null), (LayoutSpec) componentResolver.get(Reflection.getOrCreateKotlinClass(LayoutSpec.class), null, null), (ContextualProfileDao) componentResolver.get(Reflection.getOrCreateKotlinClass(ContextualProfileDao.class), null, null), (ThemePicker) componentResolver.get(Reflection.getOrCreateKotlinClass(ThemePicker.class), null, null), (DialogManager) componentResolver.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null), (Context) componentResolver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AppEventBus) componentResolver.get(Reflection.getOrCreateKotlinClass(AppEventBus.class), null, null));
    }

    static {
        SettingsFactory settingsFactory = new SettingsFactory();
        INSTANCE = settingsFactory;
    }
}
