package app.di;

/** What a screen draws over the list (FeedItemBase.getOverlay); none by default. */
public interface Overlay {
}
