package app.di;

/** Room DAO of the launcher database; Database_Impl builds db.ContextualProfileDao_Impl for it. */
public interface ContextualProfileDao {
}
