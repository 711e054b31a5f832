package app.di;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function2;

public final class PackageManagerProvider implements Function2<ComponentResolver,ContainerParams,PackageManager> {
    public static final PackageManagerProvider INSTANCE = new PackageManagerProvider();

    /**
     * Stateless; containerParams is ignored and the PackageManager comes from whichever Context
     * the resolver holds.
     */
    @Override
    public PackageManager invoke(ComponentResolver componentResolver, ContainerParams containerParams) {
        final Context context = componentResolver.get(ServiceKeys.keyOf(Context.class), null, null);
        return context.getPackageManager();
    }
}
