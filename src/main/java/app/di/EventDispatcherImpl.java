package app.di;

/**
 * The search's web-suggestion service: readies its rows' images with the resources of the context
 * that the icon-pack registry was built with.
 */
public final class EventDispatcherImpl implements EventDispatcher {
    public final EventDispatcherConfig eventDispatcherConfig;
    private final DrawableLoader apiClient;

    public EventDispatcherImpl(EventDispatcherConfig eventDispatcherConfig) {
        this.eventDispatcherConfig = eventDispatcherConfig;
        this.apiClient = new DrawableLoader(eventDispatcherConfig.context.getResources());
    }

    @Override
    public DrawableLoader getApiClient() {
        return apiClient;
    }
}
