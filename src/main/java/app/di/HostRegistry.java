package app.di;

/** The registry of hosts (widget and shortcut hosts) that the LauncherModule (LauncherModuleFactory) is given; only resolved from Koin. */
public interface HostRegistry {
}
