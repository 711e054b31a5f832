package app.di;

/**
 * Provides the signed-in user; resolved for the composite services and the worker pool.
 */
public interface UserProvider {
}
