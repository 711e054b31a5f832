package app.di;

import android.view.View;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that picks what a floating-button gesture (action) does, from apps, shortcuts, contacts, actions or icons.
 * It lists the apps by label, as the first screen does; the app has no source of the other choices, nor a way to start them.
 */
public class ActionPickerScreen extends Screen {
    public static final ItemKey KEY = Screen.key("action_picker");

    public final GestureAction action;
    public final List<? extends ActivityHolder> apps;
    public final List<? extends ActivityHolder> shortcuts;
    public final List<?> contacts;
    public final List<?> actions;
    public final List<?> icons;

    public ActionPickerScreen(FeedItemBase.Payload payload, GestureAction action, List<? extends ActivityHolder> apps,
            List<? extends ActivityHolder> shortcuts, List<?> contacts, List<?> actions, List<?> icons) {
        super(payload, KEY, null);
        this.action = action;
        this.apps = apps;
        this.shortcuts = shortcuts;
        this.contacts = contacts;
        this.actions = actions;
        this.icons = icons;
    }

    @Override
    public void attach() {
        List<ActivityHolder> sorted = new ArrayList<>(apps);
        sorted.sort(ActivityHolder.comparator(sharedPreferences));
        List<ListItemBase> rows = new ArrayList<>();
        for (ActivityHolder app : sorted) rows.add(new Choice((AppItem) app));
        this.state = new ScreenState(rows, null, -1, null);
        updateScrollManager();
        screenDecorationsManager.attach(this);
        getScreenManager().submitItems(rows, true);
    }

    /** An app shown as the first screen's row (AppListRow); a tap makes it the gesture's action and goes back home. */
    public final class Choice extends ListItemBase {
        public final AppListRow row;

        Choice(AppItem app) {
            super(AppListRow.VIEW_TYPE, app.key.uniqueId());
            row = new AppListRow(app);
        }

        @Override
        public void bindView(ViewHolderItem holder) {
            row.bindView(holder);
        }

        @Override
        public void onClick(HomeListController listener, ViewHolderItem holder, View view) {
            KoinJavaComponent.<HomeWidgets>get(HomeWidgets.class).setAction(action.swipeUp, new FabAction(1, row.intent.getComponent().flattenToString()));
            getScreenManager().restoreScreen();
        }
    }
}
