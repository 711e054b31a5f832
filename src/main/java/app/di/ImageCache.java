package app.di;

/** The cache of decoded images that AppServices (SessionBindingFactory) is given; only resolved from Koin. */
public interface ImageCache {
}
