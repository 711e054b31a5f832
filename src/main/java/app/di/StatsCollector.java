package app.di;

/**
 * Collects usage statistics for the analytics; resolved by AppModuleFactory.
 */
public interface StatsCollector {
}
