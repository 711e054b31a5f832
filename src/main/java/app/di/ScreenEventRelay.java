/*
 * Fans out the host's readiness, list diffs from the feed, clock ticks, typed replies and
 * animation events to every registered ScreenEventListener, in the order the listeners were added.
 */
package app.di;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Relays to its listeners the host's readiness, the app list's changes, the clock, replies and animations. */
public class ScreenEventRelay implements FeedDiffListener {
    public final List<ScreenEventListener> listeners = new ArrayList<>();

    public void addListener(ScreenEventListener listener) {
        // There is no duplicate check, so a listener added twice hears each event twice.
        listeners.add(listener);
    }

    public void hostReady() {
        // Loops over a copy, so a listener that registers another during dispatch causes no
        // ConcurrentModificationException; the new listener hears only later events.
        for (ScreenEventListener l : new ArrayList<>(listeners)) {
            l.onHostReady();
        }
    }

    @Override
    public void applyDiff(Set<? extends ActivityHolder> added, Set<? extends ActivityHolder> changed, Set<? extends ActivityHolder> removed) {
        for (ScreenEventListener l : new ArrayList<>(listeners)) {
            l.onItemsChanged(added, changed, removed);
        }
    }

    public void tick() {
        for (ScreenEventListener l : new ArrayList<>(listeners)) {
            l.checkExpiredItems();
        }
    }

    /** Offers the reply to each listener until one sends it. */
    public boolean reply(ReplyData replyData, CharSequence text) {
        for (ScreenEventListener l : new ArrayList<>(listeners)) {
            if (l.onReply(replyData, text)) {
                return true;
            }
        }
        // Reached when there are no listeners or none returned true.
        return false;
    }

    public void animationEvent(AnimationEvents.Event event) {
        for (ScreenEventListener l : new ArrayList<>(listeners)) {
            l.onAnimationEvent(event);
        }
    }
}
