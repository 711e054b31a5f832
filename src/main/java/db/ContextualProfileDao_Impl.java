/*
 * Keeps the given RoomDatabase for ContextualProfileDao; the class runs no statements of its own.
 */
package db;

import androidx.room.RoomDatabase;
import app.di.ContextualProfileDao;

public final class ContextualProfileDao_Impl implements ContextualProfileDao {
  private final RoomDatabase __db;

  public ContextualProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
