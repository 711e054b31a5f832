package app.di;

/** One of an app's own shortcuts (from its long-press menu) as a launcher item. */
public class AppShortcutItem extends ActivityHolder {
    public AppShortcutItem(CharSequence label, ItemKey key) {
        super(label, key);
    }
}
