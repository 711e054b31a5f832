/*
 * Supplies, as a no-argument Kotlin function, the fixed set of two package names held by
 * IconCache.excludedPackages; getIconBitmap skips the fallback icon lookup for these packages.
 */
package app.di;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExcludedPackagesProvider extends Lambda<Set<String>> implements Function0<Set<String>> {
    public static final ExcludedPackagesProvider INSTANCE = new ExcludedPackagesProvider();

    public ExcludedPackagesProvider() {
        super(0);
    }

    @Override
    public Set<String> invoke() {
        return SetsKt.setOf(new String[]{"rk.android.app.shortcutmaker", "rk.android.app.themedicons"});
    }
}
