/*
 * Runs the CustomIcon table's SQL for CustomIconInfoDao. Rows go in through an insertion adapter
 * and come back through read, which maps each column by name. remove, clear and moveTo borrow a
 * prepared statement for each call and give it back afterwards; each of them, like insert, runs in
 * its own transaction. find and all take a pooled query, run it on the calling thread and close
 * the cursor and release the query in finally. launcher_ippn narrows find and all, and moveTo
 * rewrites it for every matching row at once.
 */
package db;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.di.CustomIconInfoDao;
import dralalio.launcher.icon.icon_pack.custom_icon.CustomIconEntity;
import java.util.ArrayList;
import java.util.List;

public final class CustomIconInfoDao_Impl implements CustomIconInfoDao {
  private final RoomDatabase __db;
  /**
   * Each SharedSQLiteStatement compiles its SQL once and lends it out through acquire; every
   * acquire below is paired with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemove;
  private final SharedSQLiteStatement __preparedStmtOfClear;
  private final SharedSQLiteStatement __preparedStmtOfMoveTo;
  private final EntityInsertionAdapter<CustomIconEntity> __insertionAdapterOfCustomIcon;

  public CustomIconInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CustomIcon` WHERE `item_type` = ? AND `item_id` = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CustomIcon`";
      }
    };
    this.__preparedStmtOfMoveTo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that would collide under a unique constraint after the update is
        // deleted instead of the update failing.
        return "UPDATE OR REPLACE `CustomIcon` SET `launcher_ippn` = ? WHERE `launcher_ippn` = ?";
      }
    };
    this.__insertionAdapterOfCustomIcon = new EntityInsertionAdapter<CustomIconEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the table assigns the key for a new row; OR
        // REPLACE overwrites a row that conflicts on a unique key.
        return "INSERT OR REPLACE INTO `CustomIcon` (`id`,`icon_resource_name`,`icon_package_name`,`icon_class_name`,`source_ippn`,`launcher_ippn`,`flags`,`timestamp`,`item_id`,`item_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomIconEntity entity) {
        // Positions follow the column list of the INSERT. source_ippn and launcher_ippn go through
        // bindString, which takes no null, so both must be set before insert.
        statement.bindLong(1, entity.id);
        bindNullable(statement, 2, entity.iconResourceName);
        bindNullable(statement, 3, entity.iconPackageName);
        bindNullable(statement, 4, entity.iconClassName);
        statement.bindString(5, entity.sourceIppn);
        statement.bindString(6, entity.launcherIppn);
        statement.bindLong(7, entity.flags);
        statement.bindLong(8, entity.timestamp);
        statement.bindLong(9, entity.itemId);
        statement.bindLong(10, entity.itemType);
      }
    };
  }

  /**
   * Binds SQL NULL for a missing string, since bindString cannot take null.
   */
  private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Builds an entity from the cursor's current row. getColumnIndexOrThrow throws when a column is
   * missing, and the three icon_ strings stay null where the column is NULL.
   */
  private static CustomIconEntity read(Cursor cursor) {
    CustomIconEntity entity = new CustomIconEntity();
    entity.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
    int column = cursor.getColumnIndexOrThrow("icon_resource_name");
    entity.iconResourceName = cursor.isNull(column) ? null : cursor.getString(column);
    column = cursor.getColumnIndexOrThrow("icon_package_name");
    entity.iconPackageName = cursor.isNull(column) ? null : cursor.getString(column);
    column = cursor.getColumnIndexOrThrow("icon_class_name");
    entity.iconClassName = cursor.isNull(column) ? null : cursor.getString(column);
    entity.sourceIppn = cursor.getString(cursor.getColumnIndexOrThrow("source_ippn"));
    entity.launcherIppn = cursor.getString(cursor.getColumnIndexOrThrow("launcher_ippn"));
    entity.flags = cursor.getInt(cursor.getColumnIndexOrThrow("flags"));
    entity.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
    entity.itemId = cursor.getInt(cursor.getColumnIndexOrThrow("item_id"));
    entity.itemType = cursor.getInt(cursor.getColumnIndexOrThrow("item_type"));
    return entity;
  }

  @Override
  public CustomIconEntity find(int itemType, int itemId, String launcherIppn) {
    // Matches by item type, item id and launcher_ippn; the 3 passed to acquire is the number of ?
    // slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `CustomIcon` WHERE `item_type` = ? AND `item_id` = ? AND `launcher_ippn` = ?", 3);
    _statement.bindLong(1, itemType);
    _statement.bindLong(2, itemId);
    _statement.bindString(3, launcherIppn);
    // Room throws here when the call comes from inside a suspending transaction, because this
    // query runs on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read; with no match the result is null.
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomIconEntity> all(String launcherIppn) {
    // Rows come back ordered by id; with no match the list is empty, never null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `CustomIcon` WHERE `launcher_ippn` = ? ORDER BY `id`", 1);
    _statement.bindString(1, launcherIppn);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CustomIconEntity> _result = new ArrayList<CustomIconEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(CustomIconEntity icon) {
    __db.assertNotSuspendingTransaction();
    // The row id from insertAndReturnId is returned only after setTransactionSuccessful; an
    // exception skips it, and endTransaction then rolls the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCustomIcon.insertAndReturnId(icon);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void moveTo(String fromLauncherIppn, String toLauncherIppn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMoveTo.acquire();
    // Slots are bound in the SQL's order, not the parameters': slot 1 is the SET value
    // (toLauncherIppn), slot 2 the WHERE value (fromLauncherIppn).
    _stmt.bindString(1, toLauncherIppn);
    _stmt.bindString(2, fromLauncherIppn);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement goes back to its holder even when the update throws.
      __preparedStmtOfMoveTo.release(_stmt);
    }
  }

  @Override
  public void remove(int itemType, int itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    // Deletes the item's icons under every launcher_ippn; unlike find, there is no filter on it.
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
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Empties the whole table in one transaction, with no filter.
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
}
