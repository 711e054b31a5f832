package app.di;

import dralalio.launcher.shortcut.ShortcutEntity;
import java.util.List;

/** Room DAO of the Shortcut table. */
public interface ShortcutDao {
  List<ShortcutEntity> all();

  long insert(ShortcutEntity shortcut);

  void update(ShortcutEntity shortcut);

  void delete(List<Integer> ids);

  void clear();
}
