/*
 * Keeps the Room database it is given and adds no queries of its own.
 */
package db;

import androidx.room.RoomDatabase;
import app.di.SurveyDao;

public final class SurveyDao_Impl implements SurveyDao {
  private final RoomDatabase __db;

  public SurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
