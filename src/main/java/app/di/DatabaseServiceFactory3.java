package app.di;

import dralalio.launcher.savesystem.Database;

public final class DatabaseServiceFactory3 extends LambdaBase
        implements DefinitionBuilder {

    /**
     * Stateless, so this one shared instance can serve every resolution.
     */
    public static final DatabaseServiceFactory3 instance = new DatabaseServiceFactory3();

    public DatabaseServiceFactory3() {
        super(2);
    }

    @Override
    public final Object build(Object obj, Object obj2) {
        // Both arguments are cast unchecked, so other types fail here with ClassCastException.
        ComponentScope componentScope = (ComponentScope) obj;
        ContainerParams containerParams = (ContainerParams) obj2;
        // Each dependency is looked up by type alone, passing null for the other two arguments, in
        // DatabaseService's constructor order.
        DatabaseService databaseService = new DatabaseService(
                (Database) componentScope.get(TypeKeys.of(Database.class), null, null),
                (IconProvider) componentScope.get(TypeKeys.of(IconProvider.class), null, null),
                (ActivityInfoSource) componentScope.get(TypeKeys.of(ActivityInfoSource.class), null, null),
                (ItemRepository) componentScope.get(TypeKeys.of(ItemRepository.class), null, null),
                (DatabaseConfig) componentScope.get(TypeKeys.of(DatabaseConfig.class), null, null),
                (IconStore) componentScope.get(TypeKeys.of(IconStore.class), null, null),
                (EventDispatcherConfig) componentScope.get(TypeKeys.of(EventDispatcherConfig.class), null, null),
                (FeatureFlags) componentScope.get(TypeKeys.of(FeatureFlags.class), null, null));

        return databaseService;
    }
}
