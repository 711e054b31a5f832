package app.di;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.Observer;

/** The user's item lists: favorites, hidden apps, suggestions, media apps, and the categories' contents. */
public class UserItemLists {
    /** One list of items; an item is in it at most once. Each change is told to the holder's listeners. */
    public class ItemList {
        public final List<ActivityHolder> items = new ArrayList<>();
        /** The Feed table's type of the rows that keep the list (0: not kept). */
        public final int feedType;

        ItemList(int feedType) {
            this.feedType = feedType;
        }

        public void add(ActivityHolder item) {
            if (!items.contains(item)) {
                items.add(item);
                changed();
            }
        }

        public void remove(ActivityHolder item) {
            if (items.remove(item)) changed();
        }

        private void changed() {
            for (Observer<ItemList> listener : new ArrayList<>(listeners)) listener.onChanged(this);
        }
    }

    /** Told of each list's change: the Feed table writes it, the home list lays out again. */
    public final List<Observer<ItemList>> listeners = new ArrayList<>();
    private final ItemList favorites = new ItemList(1);
    private final ItemList blacklist = new ItemList(2);
    private final ItemList suggestionBlacklist = new ItemList(3);
    private final ItemList suggestions = new ItemList(0);
    private final ItemList mediaApps = new ItemList(4);
    public final Map<ActivityHolder, CategoryContents> categories = new HashMap<>();

    public ItemList favorites() {
        return favorites;
    }

    /** Apps hidden from the app list. */
    public ItemList blacklist() {
        return blacklist;
    }

    public ItemList suggestionBlacklist() {
        return suggestionBlacklist;
    }

    public ItemList suggestions() {
        return suggestions;
    }

    public ItemList mediaApps() {
        return mediaApps;
    }

    public GestureAction getTapAction() {
        return GestureAction.of(false);
    }

    public GestureAction getSwipeUpAction() {
        return GestureAction.of(true);
    }

    /** category's contents; with create, an empty one is made for a category that has none. */
    public CategoryContents getContents(ActivityHolder category, boolean create) {
        CategoryContents contents = categories.get(category);
        if (contents == null && create) {
            contents = new CategoryContents();
            categories.put(category, contents);
        }
        return contents;
    }

    public static final class Defaults {
        /** getContents with create defaulted to false unless bit 2 of mask says it was passed. */
        public static CategoryContents getContents(UserItemLists holder, ActivityHolder category, boolean create,
                int mask, Object marker) {
            return holder.getContents(category, (mask & 2) != 0 ? false : create);
        }
    }
}
