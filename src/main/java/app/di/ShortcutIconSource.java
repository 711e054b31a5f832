package app.di;

/** A custom icon picked for one item from a pack's drawables. */
public final class ShortcutIconSource extends ResourceIconSource {
    public ShortcutIconSource(String key, String resourceName, String packageName, String className) {
        super(key, resourceName, packageName, className);
    }
}
