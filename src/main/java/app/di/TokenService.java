package app.di;

/** The service that hands out the sign-in token the SettingsController (SettingsFactory) works with; only resolved from Koin. */
public interface TokenService {
}
