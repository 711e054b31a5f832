package app.di;

/**
 * Makes the loggers of the data sources; resolved by CoreServicesProvider.
 */
public interface LoggerFactory {
}
