package app.di;

/**
 * Provides usage metrics for analytics; resolved for the composite services and the preference store.
 */
public interface MetricsProvider {
}
