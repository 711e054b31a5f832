package app.di;

import dralalio.launcher.savesystem.Database;

import kotlin.jvm.functions.Function2;

public final class DatabaseProvider implements Function2<ComponentResolver,ContainerParams,Querier> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    /**
     * Returns the resolved Database's own querier rather than a separately bound Querier;
     * containerParams is unused.
     */
    @Override
    public Querier invoke(ComponentResolver componentResolver, ContainerParams containerParams) {
        final Database database = componentResolver.get(ServiceKeys.keyOf(Database.class), null, null);
        return database.querier();
    }
}
