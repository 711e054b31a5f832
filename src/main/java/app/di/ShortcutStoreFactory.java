/*
 * Builds a ShortcutState from four scope lookups, Timer, ScreenNavigator, SharedPreferences and
 * AnalyticsProvider, made in that order; the parameters argument to invoke is unused.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.SharedPreferences;

/** Creates a ShortcutState from components resolved in the given scope. */
public final class ShortcutStoreFactory extends Lambda implements Function2 {
    public static final ShortcutStoreFactory instance = new ShortcutStoreFactory();

    public ShortcutStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object paramsObj) {
        Scope r = (Scope) scope;
        // Each lookup has a null qualifier, so only the unnamed definition for each type is used,
        // and the casts must follow the ShortcutState parameter order.
        return new ShortcutState(
            (Timer) r.get(Reflection.getOrCreateKotlinClass(Timer.class), null, null),
            (ScreenNavigator) r.get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null),
            (SharedPreferences) r.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
            (AnalyticsProvider) r.get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null)
        );
    }
}
