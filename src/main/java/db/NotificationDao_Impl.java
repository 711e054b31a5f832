package db;

import androidx.room.RoomDatabase;
import app.di.NotificationDao;

public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
