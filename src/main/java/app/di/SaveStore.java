package app.di;

import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

/** The save store: the server client, the database and the preferences it saves with (SaveStoreFactory builds it). */
public final class SaveStore {
    public final ApiClient apiClient;
    public final Database database;
    public final SharedPreferences preferences;

    public SaveStore(ApiClient apiClient, Database database, SharedPreferences preferences) {
        this.apiClient = apiClient;
        this.database = database;
        this.preferences = preferences;
    }
}
