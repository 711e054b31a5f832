package app.di;

/**
 * Manages the app's stored data; resolved for the analytics and the app controller.
 */
public interface DataManager {
}
