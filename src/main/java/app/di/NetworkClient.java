package app.di;

import android.content.Context;

/**
 * The client the app's server-facing parts share (BindingRegistry's NetworkClientFactory builds it;
 * the settings store and the screen state are handed it): its context, layout spec, cache and
 * client dependency.
 */
public final class NetworkClient {
    public final Context context;
    public final LayoutSpec layoutSpec;
    public final Cache cache;
    public final ClientDependency dependency;

    public NetworkClient(Context context, LayoutSpec layoutSpec, Cache cache, ClientDependency dependency) {
        this.context = context;
        this.layoutSpec = layoutSpec;
        this.cache = cache;
        this.dependency = dependency;
    }
}
