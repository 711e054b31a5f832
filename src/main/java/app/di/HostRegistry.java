package app.di;

/** The registry of hosts (widget and shortcut hosts) that the LauncherModule (SettingsBundleFactory) is given; only resolved from Koin. */
public interface HostRegistry {
}
