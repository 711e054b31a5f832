/*
 * Wires an ItemFactory to the LauncherActivity nested in ActivityHolder, looked up unnamed from
 * the scope; the parameters argument of invoke is never read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Creates an ItemFactory from components resolved in the given scope. */
public final class ItemFactoryProvider extends Lambda implements Function2 {
    public static final ItemFactoryProvider instance = new ItemFactoryProvider();

    public ItemFactoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object paramsObj) {
        Scope r = (Scope) scope;
        // Only one dependency is resolved, keyed by the nested class itself rather than by
        // ActivityHolder.
        return new ItemFactory(
            (ActivityHolder.LauncherActivity) r.get(Reflection.getOrCreateKotlinClass(ActivityHolder.LauncherActivity.class), null, null)
        );
    }
}
