package app.di;

/**
 * Provides the listeners that app events are sent to; resolved for the analytics, the app controller,
 * the event service and the event binding.
 */
public interface EventListenerProvider {
}
