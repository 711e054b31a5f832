package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * The database-backed services bundled by DatabaseServicesFactory: database settings, API client, app
 * list, the Room database, activity info, icons and the icon store.
 */
public final class DatabaseServices {
    public final LaunchableActivities databaseConfig;
    public final ApiClient apiClient;
    public final ItemRepository itemRepository;
    public final Database database;
    public final UserProfiles userProfiles;
    public final IconProvider iconProvider;
    public final IconStore iconStore;

    public DatabaseServices(LaunchableActivities databaseConfig, ApiClient apiClient, ItemRepository itemRepository, Database database, UserProfiles userProfiles, IconProvider iconProvider, IconStore iconStore) {
        this.databaseConfig = databaseConfig;
        this.apiClient = apiClient;
        this.itemRepository = itemRepository;
        this.database = database;
        this.userProfiles = userProfiles;
        this.iconProvider = iconProvider;
        this.iconStore = iconStore;
    }
}
