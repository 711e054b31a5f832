package app.di;

/** Where the home list reports what the user did with its rows. */
public interface AnalyticsProvider {
    void logEvent(String name);
}
