package app.di;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;

/**
 * The launcher's service: the context, the dialogs, item removal, the clock, the database configuration and the scope it works on.
 */
public final class LauncherService {
    public final Context context;
    public final DialogManager dialogManager;
    public final ItemRemover itemRemover;
    public final TimeSource timeSource;
    public final LaunchableActivities databaseConfig;
    public final CoroutineScope storeProvider;

    public LauncherService(Context context, DialogManager dialogManager, ItemRemover itemRemover, TimeSource timeSource, LaunchableActivities databaseConfig, CoroutineScope storeProvider) {
        this.context = context;
        this.dialogManager = dialogManager;
        this.itemRemover = itemRemover;
        this.timeSource = timeSource;
        this.databaseConfig = databaseConfig;
        this.storeProvider = storeProvider;
    }
}
