package db;

import androidx.room.RoomDatabase;

public final class FeedDao_Impl implements FeedDao {
  private final RoomDatabase __db;

  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
