package app.di;

/** A task ScreenNavigator posts, chosen by index: 4 flushes the queued app events. */
public final class IndexedRunnable implements Runnable {
    public final ScreenNavigator navigator;
    public final int index;

    public IndexedRunnable(ScreenNavigator navigator, int index) {
        this.navigator = navigator;
        this.index = index;
    }

    @Override
    public void run() {
        if (index != 4) {
            throw new IllegalStateException("Unknown task " + index);
        }
        // The rows show the apps' events (badges, notifications): rebind them, then start a new batch.
        DataAdapter adapter = navigator.dataAdapter;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        navigator.pendingEvents.clear();
    }
}
