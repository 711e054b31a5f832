package app.di;

import kotlinx.coroutines.CoroutineScope;

/**
 * The session service that SessionFactory builds (Koin key Session): the analytics connection, the
 * scope its work runs in, the configuration and the cache. Not the signed-in Session value, which
 * sign-in builds; nothing calls it yet.
 */
public final class SessionService {
    public final Connection connection;
    public final CoroutineScope scope;
    public final Config config;
    public final Cache cache;

    public SessionService(Connection connection, CoroutineScope scope, Config config, Cache cache) {
        this.connection = connection;
        this.scope = scope;
        this.config = config;
        this.cache = cache;
    }
}
