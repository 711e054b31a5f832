package app.di;

/**
 * What the event service is built from: the icon-pack registry, the event listeners, the activities and the event queue.
 */
public final class EventServiceDependencies {
    public final IconPackRegistry eventDispatcherConfig;
    public final EventListenerProvider eventListenerProvider;
    public final UserProfiles userProfiles;
    public final EventQueueProvider eventQueueProvider;

    public EventServiceDependencies(IconPackRegistry eventDispatcherConfig, EventListenerProvider eventListenerProvider, UserProfiles userProfiles, EventQueueProvider eventQueueProvider) {
        this.eventDispatcherConfig = eventDispatcherConfig;
        this.eventListenerProvider = eventListenerProvider;
        this.userProfiles = userProfiles;
        this.eventQueueProvider = eventQueueProvider;
    }
}
