package app.di;

/** The activity that holds the large floating button. */
public interface FabCallback {
    /** Whether the button may show again after its icon changed (false while the activity hides it). */
    boolean canShowFab();
}
