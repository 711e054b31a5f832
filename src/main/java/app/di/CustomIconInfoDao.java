package app.di;

/** Room DAO of the CustomIcon table: the icon chosen for an item, by item type and id. */
public interface CustomIconInfoDao {
  void remove(int itemType, int itemId);

  void clear();
}
