/*
 * Room database exposing twelve DAOs, with clearAllTables overridden to empty fourteen tables in
 * one transaction, then checkpoint the write-ahead log and compact the file.
 */
package dralalio.launcher.savesystem;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.di.ContextualProfileDao;
import app.di.CustomIconDao;
import app.di.CustomIconInfoDao;
import app.di.NotificationDao;
import app.di.ShortcutDao;
import app.di.SurveyDao;
import app.di.WidgetDao;
import db.CacheDao;
import db.FeedDao;
import db.ItemInfoLaunchDao;
import db.OldAppDao;
import db.PostDao;

/**
 * The app's Room database (schema 53, 14 tables). Database_Impl holds the schema and builds the
 * DAOs; DatabaseLoader opens it under the name "DataBase".
 */
public abstract class Database extends RoomDatabase {
  public abstract CustomIconInfoDao iconInfoDao();

  public abstract OldAppDao oldAppDao();

  public abstract ContextualProfileDao contextualProfileDao();

  public abstract CustomIconDao customIconDao();

  public abstract WidgetDao widgetDao();

  public abstract FeedDao feedDao();

  public abstract NotificationDao notificationDao();

  public abstract CacheDao cache();

  public abstract ItemInfoLaunchDao itemInfoLaunchDao();

  public abstract PostDao postDao();

  public abstract SurveyDao surveyDao();

  public abstract ShortcutDao shortcutDao();

  /** Empties every table in one transaction, children before the tables they reference. */
  @Override
  public void clearAllTables() {
    // Room's check throws on the main thread unless the database allows main-thread queries.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      // Foreign-key checks wait until commit, so the loop's delete order cannot fail midway; the
      // setting lapses when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      for (String table : new String[] {"App", "Feed", "ContextualProfile", "Oc", "Shortcut", "Widget",
          "VoteOption", "Post", "CustomIcon", "Purchase", "Notification", "Activity", "Survey", "SimilarApp"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // Unmarked, endTransaction rolls back, so a failing delete leaves every table as it was.
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // Runs even after a rollback; the checkpoint's cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so an open outer transaction skips it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
