package app.di;

/** Room DAO of the launcher database; Database_Impl builds db.CustomIconInfoDao_Impl for it. */
public interface CustomIconInfoDao {
}
