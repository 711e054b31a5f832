package app.di;

/** Room DAO of the launcher database; Database_Impl builds db.SurveyDao_Impl for it. */
public interface SurveyDao {
}
