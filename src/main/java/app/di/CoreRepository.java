package app.di;

/**
 * The app's core data repository; resolved for the analytics, the app controller and the reports.
 */
public interface CoreRepository {
}
