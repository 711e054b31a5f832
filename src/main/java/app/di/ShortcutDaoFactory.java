/*
 * Supplies the shortcut DAO by resolving the Database from the scope and asking it for
 * shortcutDao, rather than constructing a DAO itself.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import dralalio.launcher.savesystem.Database;

public final class ShortcutDaoFactory extends Lambda implements Function2 {

    public static final ShortcutDaoFactory INSTANCE = new ShortcutDaoFactory();

    public ShortcutDaoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        // Whether each call yields a fresh DAO depends on Database.shortcutDao, not on this
        // factory.
        return ((Database) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).shortcutDao();
    }
}
