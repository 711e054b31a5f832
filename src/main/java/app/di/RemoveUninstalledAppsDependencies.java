/*
 * Holds four services in the same order and with the same types as RemoveUninstalledAppsTask's
 * constructor arguments after its keys; the fields are set once and never change.
 */
package app.di;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

/** What removing an uninstalled app's entries needs. */
public class RemoveUninstalledAppsDependencies {
    /**
     * A CoroutineScope, in the place of the task's scope argument.
     */
    public final CoroutineScope storeProvider;
    public final SearchNavigator searchNavigator;
    public final Database database;
    public final StateStore stateStore;

    public RemoveUninstalledAppsDependencies(CoroutineScope storeProvider, SearchNavigator searchNavigator, Database database, StateStore stateStore) {
        this.storeProvider = storeProvider;
        this.searchNavigator = searchNavigator;
        this.database = database;
        this.stateStore = stateStore;
    }
}
