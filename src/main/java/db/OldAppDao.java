package db;

import dralalio.launcher.app.AppEntity;
import java.util.List;

/** Room DAO of the App table. */
public interface OldAppDao {
  List<AppEntity> all();

  AppEntity lookup(String packageName, String className, long user);

  Integer findId(String packageName, String className, long user);

  long insert(AppEntity app);

  void insertAll(List<AppEntity> apps);

  void update(AppEntity app);

  void delete(List<Integer> ids);

  void clear();
}
