package app.di;

import dralalio.launcher.widget.WidgetManager;

/**
 * Controls the home screen's widgets: the home screen module, the activity broker, the analytics
 * connection, the event queue, the widget manager and the analytics log it works with
 * (HomeScreenControllerFactory builds it; nothing calls it yet).
 */
public final class HomeScreenController {
    public final HomeScreenHolder.HomeScreenModule module;
    public final Timer timer;
    public final Connection connection;
    public final EventQueueProvider eventQueue;
    public final WidgetManager widgetManager;
    public final AnalyticsProvider analytics;

    public HomeScreenController(HomeScreenHolder.HomeScreenModule module, Timer timer, Connection connection, EventQueueProvider eventQueue, WidgetManager widgetManager, AnalyticsProvider analytics) {
        this.module = module;
        this.timer = timer;
        this.connection = connection;
        this.eventQueue = eventQueue;
        this.widgetManager = widgetManager;
        this.analytics = analytics;
    }
}
