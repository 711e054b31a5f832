package app.di;

/**
 * Pairs the icon-pack registry with the analytics connection (PairFactory builds it; named apart from
 * kotlin.Pair, which a class Pair in this package would hide from its Kotlin files).
 */
public final class ConfigPair {
    public final IconPackRegistry eventDispatcherConfig;
    public final Connection connection;

    public ConfigPair(IconPackRegistry eventDispatcherConfig, Connection connection) {
        this.eventDispatcherConfig = eventDispatcherConfig;
        this.connection = connection;
    }
}
