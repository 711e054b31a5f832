package app.di;

/** Loads images for the app's services (AppServices, the icon provider's definition); no member of it is called yet. */
public interface ImageLoader {
}
