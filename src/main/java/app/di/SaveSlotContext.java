/*
 * Groups six collaborators, from the coroutine scope and icon store to the save-system database
 * and repositories, into one object passed around as a unit. It has no logic, and each final field
 * is assigned once in the constructor.
 */
package app.di;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

public final class SaveSlotContext {
    public final UserProfiles userProfiles;
    public final LaunchableActivities databaseConfig;
    public final Database database;
    public final ItemRepository itemRepository;
    public final CoroutineScope storeProvider;
    public final IconStore iconStore;

    /**
     * The parameter order differs from the field declaration order, so callers must pass the scope
     * first and the launchable activities last.
     */
    public SaveSlotContext(CoroutineScope storeProvider, IconStore iconStore, Database database, ItemRepository itemRepository, UserProfiles userProfiles, LaunchableActivities databaseConfig) {
        this.storeProvider = storeProvider;
        this.iconStore = iconStore;
        this.database = database;
        this.itemRepository = itemRepository;
        this.userProfiles = userProfiles;
        this.databaseConfig = databaseConfig;
    }
}
