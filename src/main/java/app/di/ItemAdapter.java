package app.di;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row contract of BaseItemAdapter's lists. */
public final class ItemAdapter {
    private ItemAdapter() {
    }

    /** A row: its layout is its view type; rows sort by compareTo. */
    public interface Item extends Comparable<Object> {
        int getItemViewType();

        /** True when other stands for the same row (it may have other contents). */
        boolean isSameType(Object other);

        boolean areContentsTheSame(Object other);
    }

    public abstract static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
