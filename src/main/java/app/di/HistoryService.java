package app.di;

/** The history of searches that SearchServices (SearchServicesFactory) is given; only resolved from Koin. */
public interface HistoryService {
}
