package app.di;

/**
 * Stores the theme of the screen state; resolved by ScreenStateServiceFactory.
 */
public interface ThemeStore {
}
