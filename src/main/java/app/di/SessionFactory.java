package app.di;

/**
 * Builds a Session from Connection, StoreProvider, Config and Cache.
 */
public final class SessionFactory extends BaseFactory implements BinaryFunction {

    public static final SessionFactory INSTANCE = new SessionFactory();

    public SessionFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        // Arguments resolve left to right in constructor order; containerParams plays no part in
        // the result.
        return new Session((Connection) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Connection.class), null, null), (StoreProvider) ((ComponentResolver) componentResolver).resolve(TypeKey.of(StoreProvider.class), null, null), (Config) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Config.class), null, null), (Cache) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Cache.class), null, null));
    }
}
