package app.di;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The layout each row view type of the home list inflates. */
public class ViewConfig {
    private final SparseIntArray layouts = new SparseIntArray();

    public void register(int viewType, int layoutRes) {
        layouts.put(viewType, layoutRes);
    }

    public View createView(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalArgumentException("No layout for view type " + viewType);
        }
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
