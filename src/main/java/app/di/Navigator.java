package app.di;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Relays to its listeners the host's readiness, the app list's changes, the clock, replies and animations. */
public class Navigator implements FeedDiffListener {
    public final List<NavigatorListener> listeners = new ArrayList<>();

    public void addListener(NavigatorListener listener) {
        listeners.add(listener);
    }

    public void hostReady() {
        for (NavigatorListener l : new ArrayList<>(listeners)) {
            l.onHostReady();
        }
    }

    @Override
    public void applyDiff(Set<? extends ActivityHolder> added, Set<? extends ActivityHolder> changed, Set<? extends ActivityHolder> removed) {
        for (NavigatorListener l : new ArrayList<>(listeners)) {
            l.onItemsChanged(added, changed, removed);
        }
    }

    public void tick() {
        for (NavigatorListener l : new ArrayList<>(listeners)) {
            l.checkExpiredItems();
        }
    }

    /** Offers the reply to each listener until one sends it. */
    public boolean reply(ReplyData replyData, CharSequence text) {
        for (NavigatorListener l : new ArrayList<>(listeners)) {
            if (l.onReply(replyData, text)) {
                return true;
            }
        }
        return false;
    }

    public void animationEvent(AnimationEvents.Event event) {
        for (NavigatorListener l : new ArrayList<>(listeners)) {
            l.onAnimationEvent(event);
        }
    }
}
