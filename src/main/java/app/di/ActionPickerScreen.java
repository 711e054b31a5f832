package app.di;

import java.util.List;

/** The screen that picks what a floating-button gesture (action) does, from apps, shortcuts, contacts, actions or icons. */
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
}
