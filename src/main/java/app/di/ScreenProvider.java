package app.di;

/** What provides the launcher's screens to AppServices (SessionBindingFactory); only resolved from Koin. */
public interface ScreenProvider {
}
