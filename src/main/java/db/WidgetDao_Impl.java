/*
 * Keeps widgets in the Widget table using Room, reading and writing WidgetEntity directly. The
 * constructor builds only an insertion adapter and a shared DELETE, so there is no update method.
 * With INSERT OR REPLACE, a written widget whose key clashes replaces the old row. bindWidget and
 * readWidget both follow COLUMNS.
 */
package db;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.di.WidgetDao;
import dralalio.launcher.widget.WidgetEntity;
import java.util.ArrayList;
import java.util.List;

public final class WidgetDao_Impl implements WidgetDao {
  /**
   * The order of the 12 placeholders that bindWidget fills and that the insert SQL names.
   */
  private static final String COLUMNS = "`id`,`package_name`,`class_name`,`user`,`time_stamp`,`widget_id`,`label`,`normalized_label`,`width`,`height`,`alignment`,`flags`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WidgetEntity> __insertionAdapterOfWidgetEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public WidgetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetEntity = new EntityInsertionAdapter<WidgetEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that clashes on a key or unique column and writes the new one,
        // so unlike the App and Shortcut inserts this does not throw on such a clash. nullif
        // writes an id of 0 as NULL.
        return "INSERT OR REPLACE INTO `Widget` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WidgetEntity entity) {
        bindWidget(statement, entity);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Widget`";
      }
    };
  }

  /**
   * Binds all 12 columns from 1 in COLUMNS order with no null checks, so the string fields are
   * bound as given.
   */
  static void bindWidget(SupportSQLiteStatement statement, WidgetEntity entity) {
    statement.bindLong(1, entity.id);
    statement.bindString(2, entity.packageName);
    statement.bindString(3, entity.className);
    statement.bindLong(4, entity.user);
    statement.bindLong(5, entity.timeStamp);
    statement.bindLong(6, entity.widgetId);
    statement.bindString(7, entity.label);
    statement.bindString(8, entity.normalizedLabel);
    statement.bindLong(9, entity.width);
    statement.bindLong(10, entity.height);
    statement.bindLong(11, entity.alignment);
    statement.bindLong(12, entity.flags);
  }

  /**
   * Reads one cursor row into a new WidgetEntity, looking up each column by name; a missing column
   * throws.
   */
  static WidgetEntity readWidget(Cursor _cursor) {
    final WidgetEntity _item = new WidgetEntity();
    _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.packageName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "package_name"));
    _item.className = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "class_name"));
    _item.user = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user"));
    _item.timeStamp = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp"));
    _item.widgetId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id"));
    _item.label = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "label"));
    _item.normalizedLabel = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label"));
    _item.width = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "width"));
    _item.height = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "height"));
    _item.alignment = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "alignment"));
    _item.flags = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "flags"));
    return _item;
  }

  @Override
  public List<WidgetEntity> all() {
    // Returns all widgets ordered by id; an empty table yields an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Widget` ORDER BY `id`", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readWidget(_cursor));
      }
      return _result;
    } finally {
      // Cleanup runs in finally, so the cursor and pooled query are freed even if readWidget
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(WidgetEntity widget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned rowid is that of the newly written row, including when it replaced an old
      // one.
      final long _result = __insertionAdapterOfWidgetEntity.insertAndReturnId(widget);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `Widget` WHERE `id` IN (");
    // There is one placeholder per id, so four ids give IN (?,?,?,?). That is why this statement
    // is built per call instead of shared.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Integer _item : ids) {
      // Binds from index 1 in list order; a null element throws on unboxing.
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
    // The acquired shared DELETE is released in the outer finally so the next clear can reuse it.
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
