package app.di;

/**
 * Provides the app's resources; resolved for the app controller.
 */
public interface ResourceProvider {
}
