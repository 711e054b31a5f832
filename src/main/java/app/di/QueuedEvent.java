package app.di;

/** An event waiting in ScreenNavigator's UpdateQueue. */
public final class QueuedEvent {
    public final ItemFilter event;

    public QueuedEvent(ItemFilter event) {
        this.event = event;
    }
}
