/*
 * Sets flag bits on one Oc row chosen by a packed 64-bit id. It does this with one shared prepared
 * UPDATE, run inside a Room transaction.
 */
package db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ItemInfoLaunchDao_Impl implements ItemInfoLaunchDao {
  private final RoomDatabase __db;
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public ItemInfoLaunchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE `Oc` SET `flags` = `flags` | ? WHERE `item_type` = ? AND `item_id` = ?";
      }
    };
  }

  @Override
  public void update(long uniqueId, int flag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    _stmt.bindLong(1, flag);
    // The high 32 bits, shifted without sign, give item_type, and the low 32 bits, cast to int,
    // give item_id. For example, uniqueId (3L << 32) | 7 matches item_type 3 and item_id 7.
    _stmt.bindLong(2, uniqueId >>> 32);
    _stmt.bindLong(3, (int) uniqueId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }
}
