/*
 * Keeps the given RoomDatabase for CustomIconDao; the class runs no statements.
 */
package db;

import androidx.room.RoomDatabase;
import app.di.CustomIconDao;

public final class CustomIconDao_Impl implements CustomIconDao {
  private final RoomDatabase __db;

  public CustomIconDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
