package app.di;

import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.List;

/** Publishes the listeners of the screen that owns the list (FeedItemBase.updateScrollManager). */
public class ScrollManager {
    public FeedItemBase owner;
    public boolean bound;
    public List<FeedListeners.Listener> pendingValue = Collections.emptyList();
    public final MutableLiveData<List<FeedListeners.Listener>> valueState = new MutableLiveData<>();
    public int resets;

    /** Called by every screen before it takes the list. */
    public void reset() {
        resets++;
    }
}
