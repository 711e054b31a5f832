/*
 * Runs the Feed table's SQL for FeedDao. list and usedIds return each item packed into one long,
 * (item_type << 32) | item_id, read by the ids helper, which closes the cursor and releases the
 * query. Writes borrow a prepared statement for each call. delete and clear open their own
 * transaction; deleteList and insert open none and run inside whatever transaction the caller
 * holds.
 */
package db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;

public final class FeedDao_Impl implements FeedDao {
  private final RoomDatabase __db;
  private final SharedSQLiteStatement __preparedStmtOfDelete;
  private final SharedSQLiteStatement __preparedStmtOfClear;
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;
  private final SharedSQLiteStatement __preparedStmtOfInsert;

  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Feed` WHERE `item_type` = ? AND `item_id` = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Feed`";
      }
    };
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Feed` WHERE `type` = ?";
      }
    };
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // id, upload_timestamp and flags are always written as 0; only type, item_index, item_id
        // and item_type come from the caller.
        return "INSERT INTO `Feed` (`id`,`type`,`item_index`,`upload_timestamp`,`flags`,`item_id`,`item_type`) VALUES (0,?,?,0,0,?,?)";
      }
    };
  }

  @Override
  public void deleteList(int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
    _stmt.bindLong(1, type);
    try {
      _stmt.executeUpdateDelete();
    } finally {
      __preparedStmtOfDeleteList.release(_stmt);
    }
  }

  @Override
  public void insert(int type, int index, int itemType, int itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
    // The binding order differs from the parameter order: slot 3 gets itemId and slot 4 itemType,
    // matching the column list of the INSERT.
    _stmt.bindLong(1, type);
    _stmt.bindLong(2, index);
    _stmt.bindLong(3, itemId);
    _stmt.bindLong(4, itemType);
    try {
      _stmt.executeInsert();
    } finally {
      __preparedStmtOfInsert.release(_stmt);
    }
  }

  @Override
  public List<Long> list(int type) {
    // item_type fills the high 32 bits and item_id the low 32. For example, item_type 1 and
    // item_id 5 give 4294967296 + 5 = 4294967301.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT (`item_type` << 32) | `item_id` FROM `Feed` WHERE `type` = ? ORDER BY `item_index`", 1);
    _statement.bindLong(1, type);
    return ids(_statement);
  }

  @Override
  public void delete(int itemType, int itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindLong(1, itemType);
    _stmt.bindLong(2, itemId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<Long> usedIds() {
    // No bind arguments, hence 0 slots. Rows of every feed type are returned, so an item placed in
    // two feeds appears twice.
    return ids(RoomSQLiteQuery.acquire("SELECT (`item_type` << 32) | `item_id` FROM `Feed`", 0));
  }

  /**
   * Reads column 0 of each row as a long and releases the query in finally. list and usedIds share
   * it and pass in a query they have just acquired, which must not be used again after the call.
   */
  private List<Long> ids(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
