package app.di;

/**
 * Binds the event listeners to the event dispatcher and the analytics log (EventBindingFactory
 * builds it; nothing calls it yet).
 */
public final class EventBinding {
    public final EventListenerProvider listeners;
    public final EventDispatcher dispatcher;
    public final AnalyticsProvider analytics;

    public EventBinding(EventListenerProvider listeners, EventDispatcher dispatcher, AnalyticsProvider analytics) {
        this.listeners = listeners;
        this.dispatcher = dispatcher;
        this.analytics = analytics;
    }
}
