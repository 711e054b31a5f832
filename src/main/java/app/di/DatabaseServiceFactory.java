/*
 * Creates a DatabaseService from eight dependencies looked up by type in the Koin scope that
 * arrives as the receiver of invoke. The parameters argument is never read, and no qualifier is
 * passed, so each type must resolve without one. A fresh service is made on every call, while the
 * factory itself is shared through the static instance field.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import dralalio.launcher.savesystem.Database;

public final class DatabaseServiceFactory extends Lambda
        implements Function2 {

    public static final DatabaseServiceFactory instance = new DatabaseServiceFactory();

    public DatabaseServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The receiver is cast unchecked, so another type fails here with ClassCastException.
        Scope componentScope = (Scope) receiver;
        // The arguments are resolved left to right in constructor order. A missing FeatureFlags
        // definition therefore fails only after the seven earlier lookups have run, and no service
        // is returned.
        DatabaseService databaseService = new DatabaseService(
                (Database) componentScope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null),
                (IconProvider) componentScope.get(Reflection.getOrCreateKotlinClass(IconProvider.class), null, null),
                (UserProfiles) componentScope.get(Reflection.getOrCreateKotlinClass(UserProfiles.class), null, null),
                (ItemRepository) componentScope.get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null),
                (LaunchableActivities) componentScope.get(Reflection.getOrCreateKotlinClass(LaunchableActivities.class), null, null),
                (IconStore) componentScope.get(Reflection.getOrCreateKotlinClass(IconStore.class), null, null),
                (IconPackRegistry) componentScope.get(Reflection.getOrCreateKotlinClass(IconPackRegistry.class), null, null),
                (FeatureFlags) componentScope.get(Reflection.getOrCreateKotlinClass(FeatureFlags.class), null, null));

        return databaseService;
    }
}
