package app.di;

import android.content.SharedPreferences;
import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

/**
 * The state kept in the launcher database, with the scope it is written on, the items, the preferences and the session store.
 */
public final class DatabaseState {
    public final CoroutineScope storeProvider;
    public final ItemRepository itemRepository;
    public final Database database;
    public final SharedPreferences sharedPreferences;
    public final SessionStore sessionStore;

    public DatabaseState(CoroutineScope storeProvider, ItemRepository itemRepository, Database database, SharedPreferences sharedPreferences, SessionStore sessionStore) {
        this.storeProvider = storeProvider;
        this.itemRepository = itemRepository;
        this.database = database;
        this.sharedPreferences = sharedPreferences;
        this.sessionStore = sessionStore;
    }
}
