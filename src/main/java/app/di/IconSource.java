package app.di;

/** Where an item's icon comes from; the key is the CustomIcon row's key. */
public abstract class IconSource {
    public final String key;
    public final String packageName;
    public final String className;

    public IconSource(String key, String packageName, String className) {
        this.key = key;
        this.packageName = packageName;
        this.className = className;
    }

    public String getKey() {
        return this.key;
    }
}
