package app.di;

/**
 * Makes the loggers of the data sources; resolved by AppDataSourceFactory.
 */
public interface LoggerFactory {
}
