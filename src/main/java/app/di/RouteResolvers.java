package app.di;

import kotlinx.coroutines.CoroutineScope;

/** Makes RouteResolvers; create is written in Kotlin's default-argument form (mask bit 1: the route left out). */
public final class RouteResolvers {
    private RouteResolvers() {
    }

    public static RouteResolver create(CoroutineScope scope, Object route, int mask) {
        return new RouteResolver(scope, (mask & 1) != 0 ? null : route);
    }
}
