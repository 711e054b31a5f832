package app.di;

/** Applies a screen's decorations (its FAB, overlay) when it attaches; remembers the screen decorated last. */
public class ScreenDecorationsManager {
    public FeedItemBase decorated;

    public void attach(FeedItemBase screen) {
        this.decorated = screen;
    }

    /** After a screen's rows changed. */
    public void applyDecorations(FeedItemBase screen) {
        this.decorated = screen;
    }
}
