package app.di;

/** Room DAO of the launcher database; Database_Impl builds db.CustomIconDao_Impl for it. */
public interface CustomIconDao {
}
