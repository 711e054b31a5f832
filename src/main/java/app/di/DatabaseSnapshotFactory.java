package app.di;

import dralalio.launcher.savesystem.Database;

public final class DatabaseSnapshotFactory extends BaseFactory implements BinaryFunction {

    public static final DatabaseSnapshotFactory INSTANCE = new DatabaseSnapshotFactory();

    public DatabaseSnapshotFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        // Delegates to the resolved Database; the snapshot comes from getSnapshot and
        // containerParams is ignored.
        return ((Database) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Database.class), null, null)).getSnapshot();
    }
}
