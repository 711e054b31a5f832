package app.di;

/**
 * The app's local storage; resolved for the service bundle.
 */
public interface LocalStorage {
}
