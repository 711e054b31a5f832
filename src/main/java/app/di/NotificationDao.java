package app.di;

/** Room DAO of the launcher database; Database_Impl builds db.NotificationDao_Impl for it. */
public interface NotificationDao {
}
