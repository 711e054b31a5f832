/*
 * Holds one feed of ActivityHolder items, identified by its type and kind, and keeps them sorted
 * when a comparator is given. setItems, addItem, removeAll and applyDiff each work out which items
 * were added and removed against the current list, then call update, either directly or through
 * dispatchUpdates. update prepares the new items, stores them, tells the FeedUpdater, and then
 * strips the added items from any child feeds. Two views of the contents are kept: items is the
 * sorted list used for iteration and toString, while snapshot holds the list as it was passed in,
 * unsorted, and is read through getSnapshot.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class FeedList implements Iterable<ActivityHolder>, FeedDiffListener,
        FeedObserver {

    /**
     * Told of each change made through update, after items and snapshot have been replaced.
     */
    public final FeedUpdater updater;
    /**
     * Together these identify the feed: equals and hashCode use only these two, and toString uses
     * them to pick a label.
     */
    public final int type, kind;
    /** For a feed of kind 1: the packed colour (alpha in the top byte) ScreenNavigator passes to the next screen. */
    public int color;
    /**
     * When null, the feed keeps the order its callers give; otherwise both the constructor and
     * update re-sort with it.
     */
    public final Comparator<ActivityHolder> comparator;
    /**
     * Feeds that lose any item this feed gains; may be null, in which case update skips that pass.
     */
    public List<? extends FeedList> children;

    /**
     * Sorted view of the contents when a comparator is set; read by iteration, hasItems and
     * toString, and used as the previous list for each change.
     */
    public List<? extends ActivityHolder> items;

    /**
     * Holds the list last passed to the constructor or update, before sorting, so its order can
     * differ from items.
     */
    public final AtomicReference<List<ActivityHolder>> snapshot;

    public FeedList(FeedUpdater feedUpdater, int feedType, int feedKind,
                    List<? extends ActivityHolder> items,
                    Comparator<ActivityHolder> comparator) {
        updater = feedUpdater;
        type = feedType;
        kind = feedKind;
        this.comparator = comparator;
        // sortedWith returns a new list and leaves the caller's list unchanged.
        this.items = comparator != null ? CollectionsKt.sortedWith(items,
                comparator) : items;
        // The snapshot keeps the caller's unsorted list, not the sorted copy.
        snapshot = new AtomicReference<>((List<ActivityHolder>) items);
    }

    /**
     * Bit 8 of defaults replaces list with an empty list, and bit 16 replaces comparator with null. For
     * example, defaults = 24 yields an empty, unsorted feed.
     */
    public /* synthetic */ FeedList(FeedUpdater feedUpdater, int feedType, int feedKind, List list,
                                    Comparator comparator, int defaults) {
        this(feedUpdater, feedType, feedKind, (defaults & 8) != 0 ? Collections.EMPTY_LIST : list,
                (defaults & 16) != 0 ? null : comparator);
    }

    /**
     * Bit 0x10 of defaults forces forceUpdate to false, and bit 0x20 forces isContentUpdate to false.
     * Callers here pass 48, which is both bits, so both flags always arrive false. The two flags
     * fill update's isContentUpdate and isGridUpdate, in that order.
     */
    public static void dispatchUpdates(FeedList feedList,
                                       List<? extends ActivityHolder> previousItems,
                                       List<? extends ActivityHolder> updatedItems,
                                       List<? extends ActivityHolder> diffedItems,
                                       List<? extends ActivityHolder> removedItems,
                                       boolean forceUpdate, boolean isContentUpdate, int defaults,
                                       Object marker) {
        feedList.update(previousItems, updatedItems, diffedItems, removedItems,
                (defaults & 0x10) != 0 ? false : forceUpdate,
                (defaults & 0x20) != 0 ? false : isContentUpdate);
    }

    public final void setItems(List<? extends ActivityHolder> items, boolean isContentUpdate) {
        List<? extends ActivityHolder> previousItems = this.items;
        // Runs when a content update is forced even though the lists are equal, or when the lists
        // differ by element-wise equality.
        if (isContentUpdate || !Intrinsics.areEqual(previousItems, items)) {
            List<ActivityHolder> listItems = CollectionsKt.toList(items);
            // Added items are those in the new list but not the old, and removed items the
            // reverse; the last flag is true only when the lists were equal, that is, a forced
            // content update with unchanged members. For example, previous [a, b] and new [b, c]
            // give added [c], removed [a] and a false last flag.
            update(previousItems, listItems, CollectionsKt.minus(listItems,
                    CollectionsKt.toSet(previousItems)),
                    CollectionsKt.minus(previousItems,
                    CollectionsKt.toSet(listItems)), isContentUpdate,
                    Intrinsics.areEqual(previousItems, items));
        }
    }

    public final void removeItem(ActivityHolder item) {
        // Going through removeAll means an item not in the feed causes no update.
        removeAll(Collections.singletonList(item));
    }

    public final void addItem(ActivityHolder item) {
        List<ActivityHolder> singletonList = Collections.singletonList(item);
        List<? extends ActivityHolder> previousItems = this.items;
        List<ActivityHolder> newItems = new ArrayList<>();
        // The candidate is kept only if the feed does not already hold it, so adding a duplicate
        // causes no update.
        for (ActivityHolder candidate : singletonList) {
            if (!previousItems.contains(candidate)) {
                newItems.add(candidate);
            }
        }
        List<ActivityHolder> addedItems = CollectionsKt.toList(newItems);
        if (!addedItems.isEmpty()) {
            // The item is appended at the end, and update then re-sorts it into place if a
            // comparator is set; nothing is removed.
            dispatchUpdates(this, previousItems, CollectionsKt.plus(
                    previousItems, addedItems), addedItems,
                    Collections.EMPTY_LIST, false, false, 48,
                    null);
        }
    }

    public void add(ActivityHolder item) {
        addItem(item);
    }

    @Override
    public void applyDiff(Set<? extends ActivityHolder> previousItems,
                          Set<? extends ActivityHolder> updatedItems, Set<? extends ActivityHolder> removedItems) {
        if (!(updatedItems.isEmpty() && removedItems.isEmpty())) {
            // Becomes true once any current item is removed or replaced by one with a different
            // revision; only then is the list rebuilt.
            boolean isGridUpdate = false;
            List<? extends ActivityHolder> items = this.items;
            ArrayList rebuiltItems = new ArrayList(items.size());
            ActivityHolder updatedItem = null;
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                ActivityHolder item = (ActivityHolder) iterator.next();
                // Removed items are left out of rebuiltItems.
                if (removedItems.contains(item)) {
                    if (!isGridUpdate) {
                        isGridUpdate = true;
                    }
                } else {
                    // Replace the item with its updated counterpart that has the same id, if any
                    Iterator<? extends ActivityHolder> updatedIterator = updatedItems.iterator();
                    while (true) {
                        if (!updatedIterator.hasNext()) {
                            updatedItem = null;
                            break;
                        }
                        Object candidate = updatedIterator.next();
                        // Matching is by id, not by equals, and takes the first match in the
                        // iteration order of updatedItems.
                        if (Intrinsics.areEqual(item.id,
                                ((ActivityHolder) candidate).id)) {
                            updatedItem = (ActivityHolder) candidate;
                            break;
                        }
                    }
                    // With no match, the current item is kept.
                    if (updatedItem == null) {
                        updatedItem = item;
                    }
                    // A replacement with the same revision does not trigger a rebuild on its own,
                    // though it still goes into rebuiltItems if another change does. Updated items
                    // whose id is not in the feed are never added.
                    if (updatedItem.revision != item.revision &&
                            !isGridUpdate) {
                        isGridUpdate = true;
                    }
                    rebuiltItems.add(updatedItem);
                }
            }
            if (isGridUpdate) {
                // Passing true makes setItems run update even if the rebuilt list equals the
                // current one.
                setItems(rebuiltItems, true);
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedList)) {
            return false;
        }
        // Contents are ignored, so feeds with the same type and kind are equal whatever they hold.
        int thisType = type;
        FeedList feedList = (FeedList) other;
        return thisType == feedList.type && kind == feedList.kind;
    }

    public final List<ActivityHolder> getSnapshot() {
        List<ActivityHolder> items = snapshot.get();
        // Falls back to an empty list if the snapshot holds null.
        return items != null ? items : Collections.EMPTY_LIST;
    }

    @Override
    public int hashCode() {
        // Agrees with equals by using only type and kind; for example, type 2 and kind 1 give 2 *
        // 31 + 1 = 63.
        return type * 31 + kind;
    }

    @Override
    public Iterator<ActivityHolder> iterator() {
        // Iterates the sorted items list, not the snapshot.
        return (Iterator<ActivityHolder>) items.iterator();
    }

    public void update(List<? extends ActivityHolder> previousItems,
                       List<? extends ActivityHolder> newItems, List<? extends ActivityHolder> addedItems,
                       List<? extends ActivityHolder> removedItems, boolean isContentUpdate,
                       boolean isGridUpdate) {
        // Every new item is prepared before it is stored or announced.
        Iterator<? extends ActivityHolder> newItemIterator = newItems.iterator();
        while (newItemIterator.hasNext()) {
            newItemIterator.next().prepare();
        }
        items = comparator != null ? CollectionsKt.sortedWith(newItems,
                comparator) : newItems;
        // The snapshot receives the unsorted newItems, while items gets the sorted copy.
        snapshot.set((List<ActivityHolder>) newItems);
        // The updater is notified before any child is touched, so it sees this feed's change
        // first.
        updater.onItemsChanged(this, previousItems, newItems, addedItems,
                removedItems, isContentUpdate, isGridUpdate);
        // Items added here are dropped from the child feeds
        if (!addedItems.isEmpty()) {
            List<? extends FeedList> childFeeds = children;
            if (childFeeds != null) {
                Iterator<? extends FeedList> childIterator = childFeeds.iterator();
                while (childIterator.hasNext()) {
                    // Each child's removeAll runs its own update and notification for the items it
                    // actually held, which in turn reaches that child's own children.
                    childIterator.next().removeAll(addedItems);
                }
            }
        }
    }

    public final void removeAll(List<? extends ActivityHolder> elements) {
        List<? extends ActivityHolder> items = this.items;
        // An empty feed returns at once without notifying.
        if (!items.isEmpty()) {
            // Items are collected in the feed's current order, so removedItems follows items, not
            // elements.
            List<ActivityHolder> removedItems = new ArrayList<>();
            for (ActivityHolder item : items) {
                if (elements.contains(item)) {
                    removedItems.add(item);
                }
            }
            // Nothing is dispatched if none of the elements was present.
            if (!removedItems.isEmpty()) {
                List<ActivityHolder> filteredItems = new ArrayList<>();
                for (ActivityHolder item : items) {
                    if (!removedItems.contains(item)) {
                        filteredItems.add(item);
                    }
                }
                // The filtered list keeps the remaining items in order, and no items are added.
                dispatchUpdates(this, items, filteredItems,
                        Collections.EMPTY_LIST, removedItems, false, false, 48, null);
            }
        }
    }

    public final boolean hasItems() {
        return !items.isEmpty();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("F(n=");
        int feedKind = kind;
        String label;
        // Kind 1 reads PopupFeed, kind 2 ContextualFeed, kind 3 PopupWidgetFeed, and any other
        // non-zero kind Feed with the kind and a bar; each label is built by
        // FeedLabels.appendClosing from its prefix, the type and a closing parenthesis.
        if (feedKind != 0) {
            label = feedKind != 1 ? feedKind != 2 ? feedKind != 3 ?
                    FeedLabels.appendClosing(new StringBuilder("Feed(").append(kind).append('|'),
                            type, ')') :
                    FeedLabels.appendClosing(new StringBuilder(
                            "PopupWidgetFeed("), type, ')') :
                    FeedLabels.appendClosing(new StringBuilder("ContextualFeed("),
                            type, ')') :
                    FeedLabels.appendClosing(new StringBuilder("PopupFeed("),
                            type, ')');
        } else {
            // Static feeds are labelled by their type
            switch (type) {
                case 1:
                    label = "Media";
                    break;
                case 2:
                    label = "Imported";
                    break;
                case 4:
                    label = "Favorites";
                    break;
                case 5:
                    label = "Home widget";
                    break;
                case 6:
                    label = "Most used";
                    break;
                case 7:
                    label = "Most used blacklist";
                    break;
                case 8:
                    label = "Leisure";
                    break;
                case 9:
                    label = "Blacklist";
                    break;
                case 10:
                    label = "Fab tap action";
                    break;
                case 11:
                    label = "Fab swipe action";
                    break;
                // Types without a name here, such as 3 or 0, fall back to StaticFeed with the
                // type.
                default:
                    label = FeedLabels.appendClosing(new StringBuilder("StaticFeed("),
                            type, ')');
                    break;
            }
        }
        sb.append(label);
        sb.append(", il=");
        // Appends the sorted items list, so the output shows the sorted order.
        sb.append(items);
        sb.append(')');
        return sb.toString();
    }
}
