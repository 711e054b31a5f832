package app.di;

import java.util.Set;

/** Hears what the ScreenEventRelay relays to the home screen (ScreenNavigator). */
public interface ScreenEventListener {
    void onHostReady();

    void onItemsChanged(Set<? extends ActivityHolder> installed, Set<? extends ActivityHolder> updated, Set<? extends ActivityHolder> removed);

    /** Time passed: items past their expiry go. */
    void checkExpiredItems();

    /** A reply typed for a notification; true when a listener sent it. */
    boolean onReply(ReplyData replyData, CharSequence text);

    void onAnimationEvent(AnimationEvents.Event event);
}
