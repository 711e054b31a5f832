package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;

/**
 * Builds the IconCache (the IconProvider) from three dependencies, each looked up by its class through
 * the resolver, at the system's launcher icon size.
 */
public final class IconCacheFactory extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    public static final IconCacheFactory INSTANCE = new IconCacheFactory();

    public IconCacheFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope resolver, ParametersHolder parameters) {
        Scope r = resolver;

        // Lookups run left to right in constructor argument order, starting with Context. Each
        // class token must match the cast beside it, or the cast throws ClassCastException before
        // IconCache exists.
        Context context = (Context) r.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new IconCache(
                context,
                (UserProfiles) r.get(Reflection.getOrCreateKotlinClass(UserProfiles.class), null, null),
                (IconPackRegistry) r.get(Reflection.getOrCreateKotlinClass(IconPackRegistry.class), null, null),
                context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size));
    }
}
