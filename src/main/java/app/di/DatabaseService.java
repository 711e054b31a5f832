/*
 * Bundles the database and the seven services used alongside it into one value object, built once
 * by its constructor, with public final fields and no behaviour. The field names databaseConfig
 * and eventDispatcherConfig hold a LaunchableActivities and an IconPackRegistry respectively.
 */
package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * The launcher database's service: the database with the icons, activities, items, configuration and flags it stores them from.
 */
public final class DatabaseService {
    public final Database database;
    public final IconProvider iconProvider;
    public final UserProfiles userProfiles;
    public final ItemRepository itemRepository;
    public final LaunchableActivities databaseConfig;
    public final IconStore iconStore;
    public final IconPackRegistry eventDispatcherConfig;
    public final FeatureFlags featureFlags;

    /**
     * Each argument is stored in the field of the same position, without null checks.
     */
    public DatabaseService(Database database, IconProvider iconProvider, UserProfiles userProfiles, ItemRepository itemRepository, LaunchableActivities databaseConfig, IconStore iconStore, IconPackRegistry eventDispatcherConfig, FeatureFlags featureFlags) {
        this.database = database;
        this.iconProvider = iconProvider;
        this.userProfiles = userProfiles;
        this.itemRepository = itemRepository;
        this.databaseConfig = databaseConfig;
        this.iconStore = iconStore;
        this.eventDispatcherConfig = eventDispatcherConfig;
        this.featureFlags = featureFlags;
    }
}
