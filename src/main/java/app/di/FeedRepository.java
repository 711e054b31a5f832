/*
 * Keeps the screens currently registered in a public list, which register appends to and
 * unregister removes from.
 */
package app.di;

import java.util.ArrayList;
import java.util.List;

/** The screens registered while shown (FeedItemBase.register/unregister). */
public class FeedRepository {
    public final List<FeedItemBase> registered = new ArrayList<>();

    public void register(FeedItemBase screen) {
        registered.add(screen);
    }

    public void unregister(FeedItemBase screen) {
        // Removes only the first equal entry.
        registered.remove(screen);
    }
}
