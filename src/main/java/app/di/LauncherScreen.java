package app.di;

/** A screen of the launcher; only its Host is named (SyncFactory2). */
public final class LauncherScreen {

    /** What hosts a launcher screen; SearchController2 (SyncFactory2) is given it from Koin. */
    public interface Host {
    }
}
