package app.di;

/** Where the messages that MessageService (MessageServiceFactory) serves are kept; only resolved from Koin. */
public interface MessageRepository {
}
