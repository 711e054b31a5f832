package db;

/** Room DAO of the launcher database; Database_Impl builds PostDao_Impl for it. */
public interface PostDao {
}
