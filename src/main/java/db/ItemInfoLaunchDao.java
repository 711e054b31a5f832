package db;

/** Room DAO of the Oc table: the launches of items, by item type and id. */
public interface ItemInfoLaunchDao {
  /** Sets the bits of {@code flag} on the launches of the item whose ItemKey.uniqueId() is given. */
  void update(long uniqueId, int flag);
}
