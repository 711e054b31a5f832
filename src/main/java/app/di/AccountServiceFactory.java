/*
 * Builds an AccountService from a Koin Scope. invoke casts its first argument to the Scope,
 * resolves each of the eight constructor dependencies from it by Kotlin class with no qualifier
 * and no parameters, and passes them in constructor order.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

public final class AccountServiceFactory extends Lambda implements Function2 {
    /**
     * The factory holds no state, so this one instance, set in the static initializer, can serve
     * every resolution.
     */
    public static final AccountServiceFactory INSTANCE;

    public AccountServiceFactory() {
        // Arity 2 tells Kotlin's Lambda base that this takes two arguments, matching Function2.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The first argument must be a Scope, or the cast throws ClassCastException.
        // The second argument is never read.
        Scope componentResolver = (Scope) receiver;
        // Java evaluates these lookups left to right, so if one fails, the ones after it never
        // run.
        return new AccountService((ApiClient) componentResolver.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (Context) componentResolver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) componentResolver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (PermissionController) componentResolver.get(Reflection.getOrCreateKotlinClass(PermissionController.class), null, null), (LayoutSpec) componentResolver.get(Reflection.getOrCreateKotlinClass(LayoutSpec.class), null, null), (CalendarRepository) componentResolver.get(Reflection.getOrCreateKotlinClass(CalendarRepository.class), null, null), (ThemePicker) componentResolver.get(Reflection.getOrCreateKotlinClass(ThemePicker.class), null, null), (ApplicationConfig) componentResolver.get(Reflection.getOrCreateKotlinClass(ApplicationConfig.class), null, null));
    }

    static {
        AccountServiceFactory sessionManagerFactory = new AccountServiceFactory();
        INSTANCE = sessionManagerFactory;
    }
}
