package app.di

/** The pro-gated features; on while the user has pro (ApplicationConfig). */
class FeatureFlags(private val appConfig: ApplicationConfig) {
    val isEnabled: Boolean
        get() = appConfig.isEnabled()
}
