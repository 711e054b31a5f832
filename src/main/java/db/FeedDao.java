package db;

/** Room DAO of the launcher database; Database_Impl builds db.FeedDao_Impl for it. */
public interface FeedDao {
}
