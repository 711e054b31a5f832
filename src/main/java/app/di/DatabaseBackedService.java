package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * A service backed by the launcher database: the API client, the item repository and the icon provider it serves items with.
 */
public final class DatabaseBackedService {
    public final ApiClient apiClient;
    public final ItemRepository itemRepository;
    public final Database database;
    public final IconProvider iconProvider;

    public DatabaseBackedService(ApiClient apiClient, ItemRepository itemRepository, Database database, IconProvider iconProvider) {
        this.apiClient = apiClient;
        this.itemRepository = itemRepository;
        this.database = database;
        this.iconProvider = iconProvider;
    }
}
