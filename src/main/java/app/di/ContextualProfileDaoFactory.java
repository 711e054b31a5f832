/*
 * A Koin factory function that answers a request for ContextualProfileDao. It resolves the app's
 * Database and returns whatever that Database's contextualProfileDao() gives, and the factory
 * itself keeps nothing.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import dralalio.launcher.savesystem.Database;

public final class ContextualProfileDaoFactory extends Lambda implements Function2 {

    public static final ContextualProfileDaoFactory INSTANCE = new ContextualProfileDaoFactory();

    public ContextualProfileDaoFactory() {
        super(2);
    }

    /**
     * Each call looks the Database up again, so the DAO always comes from the instance that the
     * scope's Database definition yields at that moment.
     */
    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        // Delegates to the resolved Database; the snapshot comes from getSnapshot and
        // containerParams is ignored.
        return ((Database) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).contextualProfileDao();
    }
}
