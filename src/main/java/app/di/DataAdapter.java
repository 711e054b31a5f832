/*
 * Holds the rows of the current screen and keeps RecyclerView in step with them: a new list
 * arrives through submit or setItems together with a DiffUtil result computed against the list
 * still shown, while moveItem reorders rows in place after the screen approves. Each holder gets
 * click and long-click listeners once, when it is created, and they look up the row by the
 * holder's current position at event time. Clicks go first to the row's child handling and then to
 * the controller. Long clicks open an options dialog for widget and app rows only.
 */
package app.di;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The RecyclerView adapter of the home list: the current screen's rows, bound, clicked and moved. */
public final class DataAdapter extends RecyclerView.Adapter<ViewHolderItem> {
    /**
     * Replaced as a whole rather than edited in place; it starts as an immutable empty list, so
     * any change must build a new list.
     */
    public List<? extends ListItemBase> items = Collections.emptyList();
    public final HomeListController controller;
    public final AnalyticsProvider analytics;
    public final ScreenNavigator navigator;
    public final ViewConfig viewConfig;
    public final ChildClickListener childClicks;

    public DataAdapter(HomeListController controller, AnalyticsProvider analytics, ScreenNavigator navigator, ViewConfig viewConfig, ChildClickListener childClicks) {
        this.controller = controller;
        this.analytics = analytics;
        this.navigator = navigator;
        this.viewConfig = viewConfig;
        this.childClicks = childClicks;
        // Stable ids come from each row's id field, so two rows shown together must not share an
        // id, or RecyclerView will confuse their views and animations.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public ViewHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderItem holder = viewConfig.createHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the event fires, not when the holder is made, because the
            // holder is reused for other rows; NO_POSITION means the row is being removed and the
            // click is ignored.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                ListItemBase item = items.get(position);
                // A child view that the row handles itself consumes the click; only otherwise does
                // the row's own onClick run.
                if (!item.tryHandleChildClick(childClicks, holder, v)) {
                    item.onClick(controller, holder, v);
                }
            }
        });
        // A widget row opens the options dialog for its widget and an app row opens it for the
        // app; any other row, or a holder without a position, returns false so the long click is
        // not consumed.
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && items.get(position) instanceof HomeWidgetRow) {
                WidgetItem widget = ((HomeWidgetRow) items.get(position)).getWidget();
                new AppOptionsDialog(widget.label, navigator, () -> widget).show();
                return true;
            }
            if (position == RecyclerView.NO_POSITION || !(items.get(position) instanceof AppListRow)) return false;
            new AppOptionsDialog((AppListRow) items.get(position), navigator).show();
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolderItem holder, int position) {
        items.get(position).updateVisibility(holder);
    }

    /** Rebinds the row at position with payload. */
    public void updateItem(int position, Object payload) {
        notifyItemChanged(position, payload);
    }

    /** Takes newItems, announcing the changes diff found against the list shown. */
    public void setItems(List<? extends ListItemBase> newItems, DiffUtil.DiffResult diff) {
        // The list is swapped before dispatching, so the notify callbacks that RecyclerView
        // receives already read sizes and rows from the new list.
        items = newItems;
        diff.dispatchUpdatesTo(this);
    }

    /** The diff of newItems against the list shown (may run off the main thread). */
    public DiffUtil.DiffResult prepare(List<? extends ListItemBase> newItems) {
        // The old side is whatever items holds at this moment, so the result is valid only if the
        // same list is still shown when it is passed to setItems.
        return DiffUtil.calculateDiff(new DiffCallback(items, newItems));
    }

    public void applyUpdate(List<? extends ListItemBase> newItems, DiffUtil.DiffResult diff) {
        setItems(newItems, diff);
    }

    /** Shows update's rows (diffed against the list shown), then runs done if given. */
    public void submit(ScreenUpdate update, Runnable done) {
        // Here the diff is computed on the calling thread right before it is applied, so old and
        // new always match.
        setItems(update.content, prepare(update.content));
        if (done != null) {
            done.run();
        }
    }

    /** Moves a row when the current screen lets it (a drag of ListItemCallback). */
    public boolean moveItem(int from, int to) {
        if (!navigator.getCurrentScreen().canMove(from, to)) {
            return false;
        }
        // Example: moving from 1 to 3 in [A, B, C, D] removes B, giving [A, C, D], then inserts it
        // at 3, giving [A, C, D, B]; the copy is needed because the current list may be read-only.
        List<ListItemBase> moved = new ArrayList<>(items);
        moved.add(to, moved.remove(from));
        items = moved;
        notifyItemMoved(from, to);
        analytics.logEvent("home_item_moved");
        return true;
    }

    /** Rows are the same by id, and unchanged while hasSameContent says so. */
    public static final class DiffCallback extends DiffUtil.Callback {
        private final List<? extends ListItemBase> oldItems;
        private final List<? extends ListItemBase> newItems;

        public DiffCallback(List<? extends ListItemBase> oldItems, List<? extends ListItemBase> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Identity decides whether a row moved or was replaced; content decides whether a row
            // that stayed needs rebinding.
            return oldItems.get(oldPosition).hasSameId(newItems.get(newPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return oldItems.get(oldPosition).hasSameContent(newItems.get(newPosition));
        }
    }
}
