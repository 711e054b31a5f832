package app.di;

import dralalio.launcher.icon.icon_pack.custom_icon.CustomIconEntity;
import java.util.List;

/** Room DAO of the CustomIcon table: the icon chosen for an item, by item type and id. */
public interface CustomIconInfoDao {
  void remove(int itemType, int itemId);

  void clear();

  /** The item's icon chosen under the launcher's pack launcherIppn, or null. */
  CustomIconEntity find(int itemType, int itemId, String launcherIppn);

  /** Every icon chosen under the launcher's pack launcherIppn. */
  List<CustomIconEntity> all(String launcherIppn);

  /** Stores the row, replacing the item's earlier choice under the same launcherIppn. */
  long insert(CustomIconEntity icon);

  /** Files the icons chosen under one launcher pack under another, replacing the rows there. */
  void moveTo(String fromLauncherIppn, String toLauncherIppn);
}
