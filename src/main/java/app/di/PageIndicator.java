package app.di;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/**
 * The home pages' indicator (BindingRegistry's AppComponentsFactory builds it; the launcher module is
 * handed it): its context, the event queue, the wallpaper config, its scope and the analytics.
 */
public final class PageIndicator {
    public final Context context;
    public final EventQueueProvider events;
    public final LauncherConfig config;
    public final CoroutineScope scope;
    public final Analytics analytics;

    public PageIndicator(Context context, EventQueueProvider events, LauncherConfig config, CoroutineScope scope, Analytics analytics) {
        this.context = context;
        this.events = events;
        this.config = config;
        this.scope = scope;
        this.analytics = analytics;
    }
}
