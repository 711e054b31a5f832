package db;

import androidx.room.RoomDatabase;

public final class ItemInfoLaunchDao_Impl implements ItemInfoLaunchDao {
  private final RoomDatabase __db;

  public ItemInfoLaunchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
