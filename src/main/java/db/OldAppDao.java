/*
 * Declares reads, writes and deletes on App rows. Reads return AppRow, writes take
 * ItemEditorEntry, and lookups match package, class and user together.
 */
package db;

import app.di.AppRow;
import app.di.ItemEditorEntry;
import java.util.List;

/** Room DAO of the App table. */
public interface OldAppDao {
  List<AppRow> all();

  AppRow lookup(String packageName, String className, long user);

  Integer findId(String packageName, String className, long user);

  long insert(ItemEditorEntry app);

  void insertAll(List<? extends ItemEditorEntry> apps);

  void update(ItemEditorEntry app);

  void delete(List<Integer> ids);

  void clear();
}
