/*
 * Reads and writes App rows with Room. The constructor builds two adapters and one shared DELETE
 * once, and the static helpers keep the column order in one place: bindApp for writes, readApp for
 * reads. Every write runs in its own Room transaction that commits only when the statement
 * returns. Every read closes its cursor and releases its query in finally. Insert and update both
 * go through bindApp, so placeholders 1 to 18 must stay in COLUMNS order.
 */
package db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.di.AppRow;
import app.di.ItemEditorEntry;
import java.util.ArrayList;
import java.util.List;

public final class OldAppDao_Impl implements OldAppDao {
  /**
   * Column list in the order bindApp fills placeholders 1 to 18. Adding a column means changing
   * COLUMNS, the update SQL, bindApp, readApp and the placeholder count together.
   */
  private static final String COLUMNS = "`id`,`package_name`,`class_name`,`user`,`flags`,`icon_color`,`version_code`,`install_date`,`added_to_db_date`,`last_updated_date`,`usage`,`store_cat`,`categories`,`rank`,`custom_icon_id`,`label`,`normalized_label`,`icon`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemEditorEntry> __insertionAdapterOfItemEditorEntry;

  private final EntityDeletionOrUpdateAdapter<ItemEditorEntry> __updateAdapterOfItemEditorEntry;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OldAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemEditorEntry = new EntityInsertionAdapter<ItemEditorEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif writes an entry still holding id 0 with a NULL id rather than 0. OR ABORT makes a
        // constraint clash throw and undo the statement instead of replacing a row.
        return "INSERT OR ABORT INTO `App` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemEditorEntry entity) {
        bindApp(statement, entity);
      }
    };
    this.__updateAdapterOfItemEditorEntry = new EntityDeletionOrUpdateAdapter<ItemEditorEntry>(__db) {
      @Override
      public String createQuery() {
        // SET lists id too, but it binds the same entity.id that the WHERE clause compares
        // against, so the id never changes. An id with no row updates nothing and throws no error.
        return "UPDATE OR ABORT `App` SET `id` = ?,`package_name` = ?,`class_name` = ?,`user` = ?,`flags` = ?,`icon_color` = ?,`version_code` = ?,`install_date` = ?,`added_to_db_date` = ?,`last_updated_date` = ?,`usage` = ?,`store_cat` = ?,`categories` = ?,`rank` = ?,`custom_icon_id` = ?,`label` = ?,`normalized_label` = ?,`icon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemEditorEntry entity) {
        bindApp(statement, entity);
        // Placeholder 19 is the WHERE id, coming after the 18 SET values from bindApp.
        statement.bindLong(19, entity.id);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `App`";
      }
    };
  }

  /**
   * Binds the 18 columns in COLUMNS order starting at 1. customIconId is the only value checked
   * for null and becomes SQL NULL; the others are bound as given.
   */
  static void bindApp(SupportSQLiteStatement statement, ItemEditorEntry entity) {
    statement.bindLong(1, entity.id);
    statement.bindString(2, entity.packageName);
    statement.bindString(3, entity.className);
    statement.bindLong(4, entity.user);
    statement.bindLong(5, entity.flags);
    statement.bindLong(6, entity.iconColor);
    statement.bindLong(7, entity.versionCode);
    statement.bindLong(8, entity.installDate);
    statement.bindLong(9, entity.addedToDbDate);
    statement.bindLong(10, entity.lastUpdatedDate);
    statement.bindLong(11, entity.usage);
    statement.bindLong(12, entity.storeCat);
    statement.bindLong(13, entity.categories);
    statement.bindLong(14, entity.rank);
    if (entity.customIconId == null) {
      statement.bindNull(15);
    } else {
      statement.bindLong(15, entity.customIconId);
    }
    statement.bindString(16, entity.label);
    statement.bindString(17, entity.normalizedLabel);
    statement.bindBlob(18, entity.icon);
  }

  /**
   * Builds an AppRow from the cursor's current row, finding each column by name so the column
   * order of the SELECT does not matter. A missing column makes getColumnIndexOrThrow throw.
   */
  static AppRow readApp(Cursor _cursor) {
    final AppRow _item = new AppRow();
    _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.packageName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "package_name"));
    _item.className = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "class_name"));
    _item.user = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user"));
    _item.flags = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "flags"));
    _item.iconColor = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color"));
    _item.versionCode = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "version_code"));
    _item.installDate = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "install_date"));
    _item.addedToDbDate = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "added_to_db_date"));
    _item.lastUpdatedDate = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_date"));
    _item.usage = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "usage"));
    _item.storeCat = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "store_cat"));
    _item.categories = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "categories"));
    _item.rank = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "rank"));
    final int _cursorIndexOfCustomIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_id");
    // custom_icon_id is checked with isNull first, so a NULL cell stays null instead of going
    // through getInt.
    _item.customIconId = _cursor.isNull(_cursorIndexOfCustomIconId) ? null : _cursor.getInt(_cursorIndexOfCustomIconId);
    _item.label = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "label"));
    _item.normalizedLabel = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label"));
    _item.icon = _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "icon"));
    return _item;
  }

  @Override
  public List<AppRow> all() {
    // Ordering by id gives a stable order, and an empty table gives an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `App` ORDER BY `id`", 0);
    // Throws if this blocking call is made inside one of Room's suspending transactions.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AppRow> _result = new ArrayList<AppRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readApp(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen even if readApp throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppRow lookup(String packageName, String className, long user) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `App` WHERE `package_name` = ? AND `class_name` = ? AND `user` = ?", 3);
    _statement.bindString(1, packageName);
    _statement.bindString(2, className);
    _statement.bindLong(3, user);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns only the first matching row, or null if none matches. The query has no ORDER BY,
      // so which row comes first among several matches is not fixed.
      return _cursor.moveToFirst() ? readApp(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer findId(String packageName, String className, long user) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `id` FROM `App` WHERE `package_name` = ? AND `class_name` = ? AND `user` = ?", 3);
    _statement.bindString(1, packageName);
    _statement.bindString(2, className);
    _statement.bindLong(3, user);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Null covers both cases: no matching row, or a NULL in column 0, which is the only column
      // selected.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(ItemEditorEntry app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives back the new row's SQLite rowid. An ABORT conflict throws before
      // setTransactionSuccessful, so endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfItemEditorEntry.insertAndReturnId(app);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends ItemEditorEntry> apps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entries go in within one transaction, so if any insert throws, none of the batch is
      // kept.
      __insertionAdapterOfItemEditorEntry.insert(apps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ItemEditorEntry app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is not passed on to the caller.
      __updateAdapterOfItemEditorEntry.handle(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `App` WHERE `id` IN (");
    // There is one placeholder per id, so the SQL differs by list size and is compiled fresh on
    // each call instead of using a shared statement. Three ids give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Integer _item : ids) {
      // Ids bind at 1, 2, 3 and so on in list order; a null element throws when unboxed.
      _stmt.bindLong(_argIndex++, _item);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled DELETE. The outer finally releases it even if the
    // delete throws, so later calls can reuse it.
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
