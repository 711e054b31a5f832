package app.di;

/** The store of configuration that an ActivityLauncher (ThreeArgServiceFactory) and SuggestionProvider (ServiceBundleProvider) read; only resolved from Koin. */
public interface ConfigStore {
}
