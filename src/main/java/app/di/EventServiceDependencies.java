package app.di;

/**
 * What the event service is built from: the icon-pack registry, the event listeners, the activities and the event queue.
 */
public final class EventServiceDependencies {
    public final IconPackRegistry eventDispatcherConfig;
    public final EventListenerProvider eventListenerProvider;
    public final UserProfiles activityInfoSource;
    public final EventQueueProvider eventQueueProvider;

    public EventServiceDependencies(IconPackRegistry eventDispatcherConfig, EventListenerProvider eventListenerProvider, UserProfiles activityInfoSource, EventQueueProvider eventQueueProvider) {
        this.eventDispatcherConfig = eventDispatcherConfig;
        this.eventListenerProvider = eventListenerProvider;
        this.activityInfoSource = activityInfoSource;
        this.eventQueueProvider = eventQueueProvider;
    }
}
