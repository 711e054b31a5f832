package app.di;

/** Told of settings changes by the SettingsStore (SettingsStoreFactory); only resolved from Koin. */
public interface SettingsListener {
}
