package app.di;

/**
 * One of the app's notification channels: its id and the preference key that switches it
 * (BindingRegistry's NotificationFactory builds it; Analytics is handed it).
 */
public final class NotificationChannel {
    public final ChannelId id;
    public final Profile.PreferenceKey preferenceKey;

    public NotificationChannel(ChannelId id, Profile.PreferenceKey preferenceKey) {
        this.id = id;
        this.preferenceKey = preferenceKey;
    }
}
