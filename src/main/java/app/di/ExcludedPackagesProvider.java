package app.di;

import java.util.Set;

/**
 * Package names that IconCache never composes fallback icons for.
 */
public final class ExcludedPackagesProvider extends FunctionBase<Set<String>> implements Function0Type<Set<String>> {
    public static final ExcludedPackagesProvider INSTANCE = new ExcludedPackagesProvider();

    public ExcludedPackagesProvider() {
        super(0);
    }

    @Override
    public Set<String> invoke() {
        return ThemeUtils.setOf(new String[]{"rk.android.app.shortcutmaker", "rk.android.app.themedicons"});
    }
}
