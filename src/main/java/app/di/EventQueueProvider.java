package app.di;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues app events (badges, notifications) for the home list and tells its listeners; the first event
 * of a batch is flagged so ScreenNavigator posts one flush per burst.
 */
public class EventQueueProvider {
    public final List<Listener> listeners = new ArrayList<>();
    private boolean batchOpen;

    /** Queues event; the first one since endBatch() opens a new batch. */
    public void queue(ItemFilter event) {
        boolean first = !batchOpen;
        batchOpen = true;
        for (Listener l : new ArrayList<>(listeners)) {
            l.onEventQueued(event, first);
        }
    }

    public void endBatch() {
        batchOpen = false;
    }

    public interface Listener {
        void onEventQueued(ItemFilter event, boolean isFirstEvent);
    }
}
