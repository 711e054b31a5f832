/*
 * Writes one notification record into the Notification table through a single shared INSERT OR
 * REPLACE statement. It binds thirteen values in column order and runs the insert inside a Room
 * transaction, which commits only if executeInsert returns normally.
 */
package db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.di.NotificationDao;

public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;
  private final SharedSQLiteStatement __preparedStmtOfInsert;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a key or unique column is removed and the new one
        // is written, so inserting the same record twice does not throw.
        return "INSERT OR REPLACE INTO `Notification` (`key`,`package`,`user`,`post_time`,`reference_time`,`removed_time`,`time_zone_offset`,`channel_id`,`channel_name`,`importance`,`removed_reason`,`category`,`flags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void insert(String key, String packageName, int user, long postTime, long referenceTime, long removedTime,
      int timeZoneOffset, String channelId, String channelName, int importance, int removedReason, String category,
      int flags) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
    _stmt.bindString(1, key);
    _stmt.bindString(2, packageName);
    _stmt.bindLong(3, user);
    _stmt.bindLong(4, postTime);
    _stmt.bindLong(5, referenceTime);
    _stmt.bindLong(6, removedTime);
    _stmt.bindLong(7, timeZoneOffset);
    // channelId, channelName and category are the only values checked for null, and each null one
    // is bound as SQL NULL.
    if (channelId == null) _stmt.bindNull(8); else _stmt.bindString(8, channelId);
    if (channelName == null) _stmt.bindNull(9); else _stmt.bindString(9, channelName);
    _stmt.bindLong(10, importance);
    _stmt.bindLong(11, removedReason);
    if (category == null) _stmt.bindNull(12); else _stmt.bindString(12, category);
    _stmt.bindLong(13, flags);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the shared statement for reuse even when the insert
      // throws.
      __preparedStmtOfInsert.release(_stmt);
    }
  }
}
