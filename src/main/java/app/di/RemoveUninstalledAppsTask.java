package app.di;

import dralalio.launcher.savesystem.Database;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;

/** Removes the stored entries of uninstalled packages (keys). The options sheet builds one but never runs it. */
public class RemoveUninstalledAppsTask {
    public final List<PackageUserKey> keys;
    public final CoroutineScope scope;
    public final SearchNavigator searchNavigator;
    public final Database database;
    public final StateStore stateStore;

    public RemoveUninstalledAppsTask(List<PackageUserKey> keys, CoroutineScope scope, SearchNavigator searchNavigator,
            Database database, StateStore stateStore) {
        this.keys = keys;
        this.scope = scope;
        this.searchNavigator = searchNavigator;
        this.database = database;
        this.stateStore = stateStore;
    }
}
