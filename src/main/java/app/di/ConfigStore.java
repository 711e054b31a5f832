package app.di;

/** The store of configuration that an ActivityLauncher (ActivityLauncherFactory) and SuggestionProvider (SuggestionProviderFactory) read; only resolved from Koin. */
public interface ConfigStore {
}
