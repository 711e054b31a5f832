package app.di;

/** Listeners a screen hands the list (through ScrollManager). */
public final class FeedListeners {
    private FeedListeners() {
    }

    public interface Listener {
    }
}
