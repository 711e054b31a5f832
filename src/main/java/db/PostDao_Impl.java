/*
 * Holds the Room database for PostDao, which declares no queries.
 */
package db;

import androidx.room.RoomDatabase;

public final class PostDao_Impl implements PostDao {
  private final RoomDatabase __db;

  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
