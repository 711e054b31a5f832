package app.di;

/** Where the messages that MessageService (SessionFactory2) serves are kept; only resolved from Koin. */
public interface MessageRepository {
}
