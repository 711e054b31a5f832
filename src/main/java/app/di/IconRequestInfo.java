package app.di;

/** What IconCache needs to render one item's icon; userId is the profile's serial number. */
public final class IconRequestInfo {
    public final Integer tint;
    public final long userId;
    public final String packageName;
    public final String className;
    public final int type;
    public final String label;

    public IconRequestInfo(Integer tint, long userId, String packageName, String className, int type, String label) {
        this.tint = tint;
        this.userId = userId;
        this.packageName = packageName;
        this.className = className;
        this.type = type;
        this.label = label;
    }
}
