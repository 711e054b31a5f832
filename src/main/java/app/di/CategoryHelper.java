/*
 * Holds, unchanged, the scope, navigators, item lists, cache, screen and dialog manager that
 * adding an item to a category uses; only executor is made here rather than passed in.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;
import kotlinx.coroutines.CoroutineScope;

/** What adding an item to a category needs; the picker is posted to executor (the main thread). */
public class CategoryHelper {
    public final CoroutineScope scope;
    public final SearchNavigator searchNavigator;
    public final UserItemLists activityOptions;
    public final ItemCache itemCache;
    public final Screen screen;
    public final ScreenNavigator navigator;
    public final DialogManager dialogManager;
    /**
     * Bound to the main looper, so work posted from any thread runs on the UI thread.
     */
    public final Handler executor = new Handler(Looper.getMainLooper());

    public CategoryHelper(CoroutineScope scope, SearchNavigator searchNavigator, UserItemLists activityOptions,
            ItemCache itemCache, Screen screen, ScreenNavigator navigator, DialogManager dialogManager) {
        this.scope = scope;
        this.searchNavigator = searchNavigator;
        this.activityOptions = activityOptions;
        this.itemCache = itemCache;
        this.screen = screen;
        this.navigator = navigator;
        this.dialogManager = dialogManager;
    }
}
