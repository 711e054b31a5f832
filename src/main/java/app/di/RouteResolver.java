package app.di;

import kotlinx.coroutines.CoroutineScope;

/**
 * A resolver made afresh for each request (RouteResolverFactory is the module's one factory entry), bound to the
 * coroutine scope it runs in and to the route it was asked for, if any.
 */
public final class RouteResolver {
    public final CoroutineScope scope;
    public final Object route;

    public RouteResolver(CoroutineScope scope, Object route) {
        this.scope = scope;
        this.route = route;
    }
}
