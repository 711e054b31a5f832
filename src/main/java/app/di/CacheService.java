package app.di;

/** The app's cache service, one of the services AppServices is given (AppServicesFactory); no member of it is called yet. */
public interface CacheService {
}
