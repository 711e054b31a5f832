/*
 * Exposes the Android PackageManager as a Koin binding by resolving the bound Context and asking
 * it for its package manager, so nothing is constructed here.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function2;

public final class PackageManagerProvider implements Function2<Scope,ParametersHolder,PackageManager> {
    public static final PackageManagerProvider INSTANCE = new PackageManagerProvider();

    @Override
    public PackageManager invoke(Scope componentResolver, ParametersHolder containerParams) {
        final Context context = componentResolver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // Koin throws before this line if no Context is bound.
        return context.getPackageManager();
    }
}
