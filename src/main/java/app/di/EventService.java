package app.di;

/**
 * The event service over its EventServiceDependencies (EventServiceFactory builds it; nothing calls it yet).
 */
public final class EventService {
    public final EventServiceDependencies product;

    public EventService(EventServiceDependencies product) {
        this.product = product;
    }
}
