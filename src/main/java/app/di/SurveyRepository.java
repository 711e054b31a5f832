package app.di;

/**
 * The surveys of the launcher database, read through its survey DAO.
 */
public final class SurveyRepository {
    public final SurveyDao surveyDao;
    public final DatabaseConfig databaseConfig;

    public SurveyRepository(SurveyDao surveyDao, DatabaseConfig databaseConfig) {
        this.surveyDao = surveyDao;
        this.databaseConfig = databaseConfig;
    }
}
