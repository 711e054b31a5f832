package app.di;

/**
 * The event service over its EventServiceProduct (SimpleServiceFactory builds it; nothing calls it yet).
 */
public final class EventService {
    public final EventServiceProduct product;

    public EventService(EventServiceProduct product) {
        this.product = product;
    }
}
