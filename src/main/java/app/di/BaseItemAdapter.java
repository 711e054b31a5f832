package app.di;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * A RecyclerView adapter over a sorted list of rows; each row's view type is its layout, which
 * the adapter inflates and hands to onCreateViewHolder(View, int).
 */
public abstract class BaseItemAdapter<T extends ItemAdapter.Item> extends RecyclerView.Adapter<ItemAdapter.Holder> {
    public final SortedList<T> items;
    public final RowUpdater listener = new RowUpdater();

    /** Bit 2 of defaults leaves out the initial rows. */
    public BaseItemAdapter(Class<T> itemClass, Collection<? extends T> initialRows, int defaults) {
        this.items = new SortedList<>(itemClass, new SortedListAdapterCallback<T>(this) {
            @Override
            public int compare(T a, T b) {
                return a.compareTo(b);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return oldItem.areContentsTheSame(newItem);
            }

            @Override
            public boolean areItemsTheSame(T a, T b) {
                return a.isSameType(b);
            }
        });
        if ((defaults & 2) == 0 && initialRows != null) {
            this.items.addAll((Collection<T>) initialRows);
        }
    }

    /** The context the rows are inflated in. */
    public abstract Context getContext();

    public abstract ItemAdapter.Holder onCreateViewHolder(View view, int layoutId);

    @Override
    public final ItemAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(LayoutInflater.from(getContext()).inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(ItemAdapter.Holder holder, int position) {
        ((ItemHolder<T>) holder).bind(this.items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getItemViewType();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /** Taps on view call action with the view and the holder's current row. */
    public final void bindClickAction(ItemAdapter.Holder holder, View view, Function2 action) {
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                action.invoke(v, this.items.get(position));
            }
        });
    }

    /** Long presses on view call action, whose Boolean result says whether it used the press. */
    public final void bindLongClickAction(ItemAdapter.Holder holder, View view, Function2 action) {
        view.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return position != RecyclerView.NO_POSITION && (Boolean) action.invoke(v, this.items.get(position));
        });
    }

    /** Replaces the adapter's rows; offset is the sort position the caller's rows start at. */
    public final class RowUpdater {
        public int offset;

        public void submitRows(List<? extends T> rows) {
            items.replaceAll((Collection<T>) rows);
        }

        public void notifyRow(T row) {
            submitRows(Collections.singletonList(row));
        }
    }

    public abstract class ItemHolder<V extends T> extends ItemAdapter.Holder {
        public ItemHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(V item);
    }
}
