package app.di;

/** A CustomIcon row: key "" is the activity icon, "~dots~" the placeholder, else a pack package. */
public final class IconRequest {
    public final String key;
    public final String packageName;
    public final String className;
    public final String resourceName;

    public IconRequest(String key, String packageName, String className, String resourceName) {
        this.key = key;
        this.packageName = packageName;
        this.className = className;
        this.resourceName = resourceName;
    }
}
