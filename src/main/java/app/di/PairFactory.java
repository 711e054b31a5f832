package app.di;

public final class PairFactory extends BaseFactory implements BinaryFunction {

    public static final PairFactory INSTANCE = new PairFactory();

    public PairFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        // Pairs the resolved EventDispatcherConfig with the resolved Connection, config first;
        // each call makes a new Pair.
        return new Pair((EventDispatcherConfig) ((ComponentResolver) componentResolver).resolve(TypeKey.of(EventDispatcherConfig.class), null, null), (Connection) ((ComponentResolver) componentResolver).resolve(TypeKey.of(Connection.class), null, null));
    }
}
