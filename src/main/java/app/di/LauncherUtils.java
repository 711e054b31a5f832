package app.di;

/** Small launcher helpers. */
public final class LauncherUtils {
    private LauncherUtils() {
    }

    /** A row view type (1 to 4) as an index (0 to 3). */
    public static int ordinalOf(int viewType) {
        if (viewType < 1 || viewType > 4) {
            throw new IllegalArgumentException("view type " + viewType);
        }
        return viewType - 1;
    }
}
