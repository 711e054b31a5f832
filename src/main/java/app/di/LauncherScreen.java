package app.di;

/** A screen of the launcher; only its Host is named (SearchServicesFactory). */
public final class LauncherScreen {

    /** What hosts a launcher screen; SearchServices (SearchServicesFactory) is given it from Koin. */
    public interface Host {
    }
}
