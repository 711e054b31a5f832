package app.di;

/**
 * Pairs the icon-pack registry with the analytics connection (PairFactory builds it).
 */
public final class Pair {
    public final EventDispatcherConfig eventDispatcherConfig;
    public final Connection connection;

    public Pair(EventDispatcherConfig eventDispatcherConfig, Connection connection) {
        this.eventDispatcherConfig = eventDispatcherConfig;
        this.connection = connection;
    }
}
