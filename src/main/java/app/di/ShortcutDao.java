package app.di;

import java.util.List;

/** Room DAO of the Shortcut table. */
public interface ShortcutDao {
  List<ShortcutRecord> all();

  long insert(ShortcutEntry shortcut);

  void update(ShortcutEntry shortcut);

  void delete(List<Integer> ids);

  void clear();
}
