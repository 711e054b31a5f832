package app.di;

/**
 * Launches the list's activities for the launcher activity, under the configuration and database settings
 * it is given (ActivityLauncherFactory builds it; nothing calls it yet).
 */
public final class ActivityLauncher {
    public final ActivityHolder.LauncherActivity launcherActivity;
    public final ConfigStore configStore;
    public final LaunchableActivities databaseConfig;

    public ActivityLauncher(ActivityHolder.LauncherActivity launcherActivity, ConfigStore configStore, LaunchableActivities databaseConfig) {
        this.launcherActivity = launcherActivity;
        this.configStore = configStore;
        this.databaseConfig = databaseConfig;
    }
}
