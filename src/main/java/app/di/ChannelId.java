package app.di;

/** The id a NotificationChannel is created under (only resolved by key). */
public interface ChannelId {
}
