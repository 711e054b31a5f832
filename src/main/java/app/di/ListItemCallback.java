package app.di;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Drags rows of the home list up and down; the adapter asks the current screen whether a move is allowed. */
public final class ListItemCallback extends ItemTouchHelper.Callback {
    public final DataAdapter adapter;
    public final AnalyticsProvider analytics;
    public final int dragDirs;
    public final int swipeDirs;

    public ListItemCallback(DataAdapter adapter, AnalyticsProvider analytics, int dragDirs, int swipeDirs) {
        this.adapter = adapter;
        this.analytics = analytics;
        this.dragDirs = dragDirs;
        this.swipeDirs = swipeDirs;
    }

    /** Bit 4 of mask: vertical drags; bit 8: no swipes (the Kotlin defaults). */
    public ListItemCallback(DataAdapter adapter, AnalyticsProvider analytics, int dragDirs, int swipeDirs, int mask) {
        this(adapter, analytics, (mask & 4) != 0 ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : dragDirs, (mask & 8) != 0 ? 0 : swipeDirs);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(dragDirs, swipeDirs);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        analytics.logEvent("home_item_swiped");
    }
}
