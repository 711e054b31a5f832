package app.di;

/** The configuration an ItemConverter (ItemConverterFactory) converts list rows under; only resolved from Koin. */
public interface ConfigProvider {
}
