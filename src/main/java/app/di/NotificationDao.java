package app.di;

/** Room DAO of the launcher database; Database_Impl builds db.NotificationDao_Impl for it. */
public interface NotificationDao {
    /** Keeps a removed notification in the history (the Notification table). */
    void insert(String key, String packageName, int user, long postTime, long referenceTime, long removedTime,
            int timeZoneOffset, String channelId, String channelName, int importance, int removedReason, String category,
            int flags);
}
