package app.di;

import java.util.List;

/** Told by a FeedList each time its items change (ScreenNavigator). */
public interface FeedUpdater {
    void onItemsChanged(FeedList feed, List<? extends ActivityHolder> previousItems, List<? extends ActivityHolder> newItems,
            List<? extends ActivityHolder> addedItems, List<? extends ActivityHolder> removedItems,
            boolean isContentUpdate, boolean isGridUpdate);
}
