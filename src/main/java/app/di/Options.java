package app.di;

/** The options an ActivityTracker is built with (SaveManagerFactory); no member of it is called yet. */
public interface Options {
}
