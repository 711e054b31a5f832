package app.di;

import androidx.recyclerview.widget.RecyclerView;

/** The list to move focus in, and the position to count focusable rows from (null: the top). */
public final class FocusTarget {
    public final RecyclerView recyclerView;
    private final Integer startPosition;

    public FocusTarget(RecyclerView recyclerView, Integer startPosition) {
        this.recyclerView = recyclerView;
        this.startPosition = startPosition;
    }

    public Integer getStartPosition() {
        return startPosition;
    }
}
