package db;

import androidx.room.RoomDatabase;
import app.di.CustomIconInfoDao;

public final class CustomIconInfoDao_Impl implements CustomIconInfoDao {
  private final RoomDatabase __db;

  public CustomIconInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
