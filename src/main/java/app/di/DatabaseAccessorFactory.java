package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Returns the accessor exposed by the resolved Database rather than building a new object;
 * containerParams is ignored.
 */
public final class DatabaseAccessorFactory extends BaseFactory implements BinaryFunction {

    public static final DatabaseAccessorFactory INSTANCE = new DatabaseAccessorFactory();

    public DatabaseAccessorFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        return ((Database) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Database.class), null, null)).getAccessor();
    }
}
