package app.di;

/**
 * Schedules data sync; resolved for the data sources.
 */
public interface SyncScheduler {
}
