package app.di;

/** The configuration an ItemConverter (ThirdServiceFactory) converts list rows under; only resolved from Koin. */
public interface ConfigProvider {
}
