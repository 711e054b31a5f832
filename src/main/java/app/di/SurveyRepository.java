package app.di;

/**
 * The surveys of the launcher database, read through its survey DAO.
 */
public final class SurveyRepository {
    public final SurveyDao surveyDao;
    public final LaunchableActivities databaseConfig;

    public SurveyRepository(SurveyDao surveyDao, LaunchableActivities databaseConfig) {
        this.surveyDao = surveyDao;
        this.databaseConfig = databaseConfig;
    }
}
