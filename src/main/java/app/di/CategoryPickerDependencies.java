/*
 * Keeps the scope, search navigator, user item lists and item cache that the add-to-category
 * picker reads, each stored exactly as passed in.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

/** What the add-to-category picker needs. */
public class CategoryPickerDependencies {
    public final CoroutineScope storeProvider;
    public final SearchNavigator searchNavigator;
    public final UserItemLists activityOptions;
    public final ItemCache itemCache;

    public CategoryPickerDependencies(CoroutineScope storeProvider, SearchNavigator searchNavigator, UserItemLists activityOptions,
            ItemCache itemCache) {
        this.storeProvider = storeProvider;
        this.searchNavigator = searchNavigator;
        this.activityOptions = activityOptions;
        this.itemCache = itemCache;
    }
}
