package app.di;

/** A feed of the home screen that follows the app list (FeedList). */
public interface FeedObserver {
    /** Whether the feed holds any item now. */
    boolean hasItems();
}
