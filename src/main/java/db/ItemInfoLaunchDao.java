package db;

/** Room DAO of the launcher database; Database_Impl builds ItemInfoLaunchDao_Impl for it. */
public interface ItemInfoLaunchDao {
}
