package app.di;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/** Base of a home screen (FeedItemBase): its docked ids, whether swiping is off, and the app-list hooks it hears. */
public abstract class BaseItem {
    public final int[] storedIds;
    public final boolean disableSwipe;

    public BaseItem(int[] storedIds, boolean disableSwipe) {
        this.storedIds = storedIds;
        this.disableSwipe = disableSwipe;
    }

    /** The feed's rows changed (a FeedList update). */
    public void onItemsUpdated(FeedList feed, List<? extends ActivityHolder> added, List<? extends ActivityHolder> removed,
            Collection<? extends ActivityHolder> added2, Collection<? extends ActivityHolder> removed2, boolean animated) {
    }

    /** Apps were installed, updated or removed. */
    public void onItemsChanged(Set<? extends ActivityHolder> installed, Set<? extends ActivityHolder> updated,
            Set<? extends ActivityHolder> removed) {
    }

    public void onDestroy() {
    }

    public void onReset() {
    }
}
