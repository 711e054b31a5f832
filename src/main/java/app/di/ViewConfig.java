package app.di;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dralalio.launcher.R;

/** The layout each row view type of the home list inflates: the app rows and the search suggestions. */
public class ViewConfig {
    private final SparseIntArray layouts = new SparseIntArray();

    public ViewConfig() {
        register(AppListRow.VIEW_TYPE, R.layout.app_list_row);
        register(HomeWidgetRow.VIEW_TYPE, R.layout.home_widget_row);
        register(CardRow.VIEW_TYPE, R.layout.home_card);
        register(ShortcutSuggestion.VIEW_TYPE, R.layout.search_suggestion_item);
        // 36: the no-internet row (WidgetNoInternetPreview).
        for (int type : new int[] {HistoryItem.VIEW_TYPE, AppSuggestion.VIEW_TYPE, SearchHint.VIEW_TYPE, HeaderItem.VIEW_TYPE, 36}) {
            register(type, R.layout.search_suggestion_item);
        }
    }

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

    /** The row's holder: a search suggestion's binds its title and icon. */
    public ViewHolderItem createHolder(ViewGroup parent, int viewType) {
        View view = createView(parent, viewType);
        return layouts.get(viewType) == R.layout.search_suggestion_item ? new SuggestionViewHolder(view) : new ViewHolderItem(view);
    }
}
