/*
 * Keeps the given RoomDatabase; the class runs no statements.
 */
package db;

import androidx.room.RoomDatabase;

public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
