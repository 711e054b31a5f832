package app.di;

/**
 * Stores the theme of the screen state; resolved by CompositeServiceFactory.
 */
public interface ThemeStore {
}
