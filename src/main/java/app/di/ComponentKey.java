package app.di;

/** One activity of an app package of one user profile. */
public final class ComponentKey {
    public final ItemFilter filter;
    public final String className;

    public ComponentKey(ItemFilter filter, String className) {
        this.filter = filter;
        this.className = className;
    }

    public ComponentKey(android.content.ComponentName component, android.os.UserHandle user) {
        this(new ItemFilter(component.getPackageName(), user), component.getClassName());
    }
}
