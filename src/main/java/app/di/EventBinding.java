package app.di;

/**
 * Binds the event listeners to the event dispatcher and the analytics log (EventBindingFactory
 * builds it; nothing calls it yet).
 */
public final class EventBinding {
    public final EventListenerProvider listeners;
    public final WebSuggestionService dispatcher;
    public final AnalyticsProvider analytics;

    public EventBinding(EventListenerProvider listeners, WebSuggestionService dispatcher, AnalyticsProvider analytics) {
        this.listeners = listeners;
        this.dispatcher = dispatcher;
        this.analytics = analytics;
    }
}
