package app.di;

/**
 * Schedules background tasks for the analytics; resolved by AppModuleFactory.
 */
public interface TaskScheduler {
}
