package app.di;

/**
 * Serves the messages of the MessageRepository to the feed, under the feature flags and the analytics
 * connection (MessageServiceFactory builds it; nothing calls it yet).
 */
public final class MessageService {
    public final FeatureFlags featureFlags;
    public final Connection connection;
    public final FeedItemBase.Payload payload;
    public final MessageRepository repository;

    public MessageService(FeatureFlags featureFlags, Connection connection, FeedItemBase.Payload payload, MessageRepository repository) {
        this.featureFlags = featureFlags;
        this.connection = connection;
        this.payload = payload;
        this.repository = repository;
    }
}
