package app.di;

/** The history of searches that SearchController2 (SyncFactory2) is given; only resolved from Koin. */
public interface HistoryService {
}
