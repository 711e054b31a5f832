package app.di;

/**
 * The app's data sources bundled by CoreServicesProvider: the database-backed services, the sign-in
 * session, the sync scheduler, logging and the database settings.
 */
public final class AppDataSource {
    public final DatabaseServices databaseServiceProduct;
    public final SessionManager sessionManager;
    public final SyncScheduler syncScheduler;
    public final LoggerFactory loggerFactory;
    public final LaunchableActivities databaseConfig;

    public AppDataSource(DatabaseServices databaseServiceProduct, SessionManager sessionManager, SyncScheduler syncScheduler, LoggerFactory loggerFactory, LaunchableActivities databaseConfig) {
        this.databaseServiceProduct = databaseServiceProduct;
        this.sessionManager = sessionManager;
        this.syncScheduler = syncScheduler;
        this.loggerFactory = loggerFactory;
        this.databaseConfig = databaseConfig;
    }
}
