/*
 * Stores shortcuts in the Shortcut table with Room, writing from ShortcutEntry and reading back as
 * ShortcutRecord. The constructor builds an insertion adapter, an update adapter and a shared
 * DELETE once. bindShortcut fills placeholders 1 to 25 for both adapters and readShortcut maps one
 * cursor row, so both must follow COLUMNS. Every write runs in its own Room transaction that
 * commits only if the statement returns, and all() closes its cursor and releases its query in
 * finally.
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
import app.di.ShortcutDao;
import app.di.ShortcutEntry;
import app.di.ShortcutRecord;
import java.util.ArrayList;
import java.util.List;

public final class ShortcutDao_Impl implements ShortcutDao {
  /**
   * The 25 columns in placeholder order. The insert SQL, update SQL, bindShortcut and readShortcut
   * all rely on this order, so a new column must be added to each of them.
   */
  private static final String COLUMNS = "`id`,`package_name`,`class_name`,`user`,`shortcut_id`,`launch_intents`,`categories`,`label`,`original_label`,`normalized_label`,`flags`,`original_icon`,`time_stamp`,`type`,`fallback_app_id`,`app_id`,`usage`,`icon_res`,`long_label`,`rank`,`custom_icon_id`,`icon`,`icon_not_badged`,`original_icon_color`,`icon_color`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShortcutEntry> __insertionAdapterOfShortcutEntry;

  private final EntityDeletionOrUpdateAdapter<ShortcutEntry> __updateAdapterOfShortcutEntry;

  /**
   * One compiled DELETE, shared across clear calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ShortcutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShortcutEntry = new EntityInsertionAdapter<ShortcutEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif writes an entry with id 0 using a NULL id. OR ABORT makes a constraint clash
        // throw instead of replacing a row.
        return "INSERT OR ABORT INTO `Shortcut` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShortcutEntry entity) {
        bindShortcut(statement, entity);
      }
    };
    this.__updateAdapterOfShortcutEntry = new EntityDeletionOrUpdateAdapter<ShortcutEntry>(__db) {
      @Override
      public String createQuery() {
        // The id in SET is the same entity.id that the WHERE compares against, so an update
        // rewrites every other column in place and leaves the id unchanged.
        return "UPDATE OR ABORT `Shortcut` SET `id` = ?,`package_name` = ?,`class_name` = ?,`user` = ?,`shortcut_id` = ?,`launch_intents` = ?,`categories` = ?,`label` = ?,`original_label` = ?,`normalized_label` = ?,`flags` = ?,`original_icon` = ?,`time_stamp` = ?,`type` = ?,`fallback_app_id` = ?,`app_id` = ?,`usage` = ?,`icon_res` = ?,`long_label` = ?,`rank` = ?,`custom_icon_id` = ?,`icon` = ?,`icon_not_badged` = ?,`original_icon_color` = ?,`icon_color` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShortcutEntry entity) {
        bindShortcut(statement, entity);
        // Placeholder 26 is the WHERE id, one past the 25 that bindShortcut fills.
        statement.bindLong(26, entity.id);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Shortcut`";
      }
    };
  }

  /**
   * Binds each field to its COLUMNS position. Eight values are checked and bound as SQL NULL when
   * null: className, originalLabel, originalIcon, iconRes, longLabel, customIconId, icon and
   * iconNotBadged. The rest are bound as given.
   */
  static void bindShortcut(SupportSQLiteStatement statement, ShortcutEntry entity) {
    statement.bindLong(1, entity.id);
    statement.bindString(2, entity.packageName);
    if (entity.className == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.className);
    }
    statement.bindLong(4, entity.user);
    statement.bindString(5, entity.shortcutId);
    statement.bindString(6, entity.launchIntents);
    statement.bindString(7, entity.categories);
    statement.bindString(8, entity.label);
    if (entity.originalLabel == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.originalLabel);
    }
    statement.bindString(10, entity.normalizedLabel);
    statement.bindLong(11, entity.flags);
    if (entity.originalIcon == null) {
      statement.bindNull(12);
    } else {
      statement.bindBlob(12, entity.originalIcon);
    }
    statement.bindLong(13, entity.timeStamp);
    statement.bindLong(14, entity.type);
    statement.bindLong(15, entity.fallbackAppId);
    statement.bindLong(16, entity.appId);
    statement.bindLong(17, entity.usage);
    if (entity.iconRes == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, entity.iconRes);
    }
    if (entity.longLabel == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, entity.longLabel);
    }
    statement.bindLong(20, entity.rank);
    if (entity.customIconId == null) {
      statement.bindNull(21);
    } else {
      statement.bindLong(21, entity.customIconId);
    }
    if (entity.icon == null) {
      statement.bindNull(22);
    } else {
      statement.bindBlob(22, entity.icon);
    }
    if (entity.iconNotBadged == null) {
      statement.bindNull(23);
    } else {
      statement.bindBlob(23, entity.iconNotBadged);
    }
    statement.bindLong(24, entity.originalIconColor);
    statement.bindLong(25, entity.iconColor);
  }

  /**
   * Maps the current cursor row to a new ShortcutRecord, finding each column by name so the column
   * order of the SELECT does not matter. A missing column throws from getColumnIndexOrThrow.
   */
  static ShortcutRecord readShortcut(Cursor _cursor) {
    final ShortcutRecord _item = new ShortcutRecord();
    _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.packageName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "package_name"));
    _item.className = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "class_name"));
    _item.user = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user"));
    _item.shortcutId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id"));
    _item.launchIntents = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "launch_intents"));
    _item.categories = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "categories"));
    _item.label = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "label"));
    _item.originalLabel = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "original_label"));
    _item.normalizedLabel = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label"));
    _item.flags = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "flags"));
    _item.originalIcon = _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon"));
    _item.timeStamp = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp"));
    _item.type = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type"));
    _item.fallbackAppId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_app_id"));
    _item.appId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "app_id"));
    _item.usage = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "usage"));
    _item.iconRes = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res"));
    _item.longLabel = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "long_label"));
    _item.rank = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "rank"));
    final int _cursorIndexOfCustomIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_id");
    // customIconId is the one numeric field read as nullable. isNull is checked first so a NULL
    // cell stays null instead of going through getInt.
    _item.customIconId = _cursor.isNull(_cursorIndexOfCustomIconId) ? null : _cursor.getInt(_cursorIndexOfCustomIconId);
    _item.icon = _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "icon"));
    _item.iconNotBadged = _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "icon_not_badged"));
    _item.originalIconColor = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon_color"));
    _item.iconColor = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color"));
    return _item;
  }

  @Override
  public List<ShortcutRecord> all() {
    // Returns every shortcut ordered by id, or an empty list for an empty table. The list is sized
    // from getCount before the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Shortcut` ORDER BY `id`", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ShortcutRecord> _result = new ArrayList<ShortcutRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readShortcut(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the query sit in finally, so they run even when
      // readShortcut throws.
      _statement.release();
    }
  }

  @Override
  public long insert(ShortcutEntry shortcut) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gives the new row. If the insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back.
      final long _result = __insertionAdapterOfShortcutEntry.insertAndReturnId(shortcut);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ShortcutEntry shortcut) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entry through the update adapter and runs it. If no row has this id,
      // nothing changes and nothing is thrown.
      __updateAdapterOfShortcutEntry.handle(shortcut);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `Shortcut` WHERE `id` IN (");
    // The placeholder count follows ids.size(), so two ids make IN (?,?). That is why this
    // statement is compiled per call rather than shared like the one in clear.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Integer _item : ids) {
      // Ids are bound from index 1 in list order; a null Integer throws when unboxed to long.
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
    // The shared DELETE is acquired here and always released in the outer finally, even if the
    // delete or the transaction throws, so it stays free for the next clear.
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
