package app.di;

/**
 * Watches network connectivity; resolved for the sync worker and the app services.
 */
public interface NetworkMonitor {
}
