package db;

/** Room DAO of the launcher database; Database_Impl builds CacheDao_Impl for it. */
public interface CacheDao {
}
