package app.di;

/** Marks a screen that scrolls inside another: it publishes the scroll manager's pending value instead of its own list. */
public interface ScrollItem {
}
