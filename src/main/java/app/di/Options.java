package app.di;

/** The options an ActivityTracker is built with (ActivityTrackerFactory); no member of it is called yet. */
public interface Options {
}
