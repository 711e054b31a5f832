/*
 * Bundles the payload and the five lists that ActionPickerScreen's constructor also takes, in the
 * same order, but without its GestureAction. ActionPickerSourcesFactory fills apps with the item
 * repository's visible items and passes empty lists for the other four.
 */
package app.di;

import java.util.List;

/** The sources the action picker lists, and the payload its screen is built with. */
public class ActionPickerSources {
    public final FeedItemBase.Payload payload;
    public final List<? extends ActivityHolder> apps;
    public final List<? extends ActivityHolder> shortcuts;
    public final List<?> contacts;
    public final List<?> actions;
    public final List<?> icons;

    public ActionPickerSources(FeedItemBase.Payload payload, List<? extends ActivityHolder> apps, List<? extends ActivityHolder> shortcuts,
            List<?> contacts, List<?> actions, List<?> icons) {
        this.payload = payload;
        this.apps = apps;
        this.shortcuts = shortcuts;
        this.contacts = contacts;
        this.actions = actions;
        this.icons = icons;
    }
}
