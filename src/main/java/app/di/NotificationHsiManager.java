package app.di;

/** A slot of FeedItemBase.Payload that no screen reads. */
public class NotificationHsiManager {
}
