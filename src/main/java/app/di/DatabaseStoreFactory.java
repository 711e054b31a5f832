package app.di;

import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

/** Creates a DatabaseState from components resolved in the given scope. */
public final class DatabaseStoreFactory extends FactoryBase implements BinaryFunction {
    public static final DatabaseStoreFactory instance = new DatabaseStoreFactory();

    public DatabaseStoreFactory() {
        super(2);
    }

    @Override
    public Object apply(Object scope, Object paramsObj) {
        // A scope that is not a ComponentResolver throws ClassCastException before anything is
        // resolved.
        ComponentResolver r = (ComponentResolver) scope;
        ContainerParams params = (ContainerParams) paramsObj;
        // The Database key and cast refer to dralalio.launcher.savesystem.Database, taken from the
        // import.
        return new DatabaseState(
            (StoreProvider) r.get(TypeKey.of(StoreProvider.class), null, null),
            (ItemRepository) r.get(TypeKey.of(ItemRepository.class), null, null),
            (Database) r.get(TypeKey.of(Database.class), null, null),
            (SharedPreferences) r.get(TypeKey.of(SharedPreferences.class), null, null),
            (SessionStore) r.get(TypeKey.of(SessionStore.class), null, null)
        );
    }
}
